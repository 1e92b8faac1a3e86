/*
 * Final tutorial page. It drives a permission flow alongside a Lottie animation and reacts to the
 * tutorial view model's work state. The observer, registered in onCreate, toggles loading,
 * restarts into MainActivity on success and shows a snackbar on failure. A tap on the grant button
 * disables it and runs the permission step. Then it plays frames 50–66 and calls
 * ensureOverlayPermission when that segment ends. onResume replays frames 0–50 and re-enables the
 * button.
 */
package cz.gartelix.octocaller.ui.tutorial.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.android.observeData
import app.android.restartActivity
import app.android.showToast
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.tutorial.BaseTutorialFragment
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.extensions.runOnAnimationEnd
import cz.gartelix.octocaller.ui.main.MainActivity
import app.ui.binding.PermissionFragmentBinding
import app.result.Success

class PermissionFragment : BaseTutorialFragment<PermissionFragmentBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeData(getTutorialViewModel().state) { state: WorkState<Unit> ->
            setLoadingVisible(state is Loading)
            // Success comes from app.result, unlike Loading and Failure. Any other state only
            // updates the loading indicator.
            if (state is Success) {
                logEvent("tutorial_completed")
                restartActivity(MainActivity::class.java)
            } else if (state is Failure) {
                showDismissibleSnackbar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PermissionFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToViews {
            grantButton.run {
                setOnClickListener {
                    // Disabled first so repeated taps cannot start the permission flow twice;
                    // onResume enables it again.
                    isEnabled = false
                    runWithAllPermissions {
                        logEvent("tutorial_grant_permissions")
                        visibility = View.INVISIBLE
                        animationView.apply {
                            // Stops the intro segment before the range is narrowed to the closing
                            // frames.
                            cancelAnimation()
                            setMinAndMaxFrame(50, 66)
                            playAnimation()
                            runOnAnimationEnd {
                                // Listeners are cleared first so this end callback runs once and
                                // not again after later plays, such as the onResume intro.
                                removeAllAnimatorListeners()
                                ensureOverlayPermission()
                            }
                        }
                    }
                }
            }
            skipText.setOnClickListener(::onSkipClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        applyToViews {
            animationView.run {
                // The range is reset on every resume because a grant tap narrows it to 50–66.
                setMinAndMaxFrame(0, 50)
                playAnimation()
            }
            grantButton.isEnabled = true
        }
    }

    override fun onOverlayPermissionChanged(enabled: Boolean) {
        // INVISIBLE keeps the button's layout space, so the page does not shift when overlay
        // permission changes.
        viewBinding?.grantButton?.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
    }

    private fun onSkipClicked(view: View) {
        showToast(R.string.error_handler_unknown)
    }

}
