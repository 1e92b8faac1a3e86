/*
 * Base for tutorial pages that share a Koin-provided TutorialViewModel and move the tutorial
 * forward. ensureOverlayPermission proceeds at once if the overlay permission is granted.
 * Otherwise it opens the system settings screen through ShowOverlayPermissionContract. On return,
 * onOverlayPermissionResult checks again: it either proceeds and reports true to the subclass, or
 * reports false and shows a snackbar whose action opens the settings screen again. goNext asks the
 * host activity to advance the pager.
 */
package cz.gartelix.core.aPresentation.ui.tutorial

import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.helpers.ActionIntent
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.core.aPresentation.ui.BaseFragment
import app.android.startIfResolvable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBinding
import tutorial.TutorialViewModel

abstract class BaseTutorialFragment<Views : ViewBinding> : BaseFragment<Views>() {

    private val viewModel: TutorialViewModel by viewModel()

    /**
     * Registered in a property initializer because the activity result API requires registration
     * before the fragment is created.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(ShowOverlayPermissionContract()) { onOverlayPermissionResult() }

    protected fun getTutorialViewModel() = viewModel

    private fun onOverlayPermissionResult() {
        launch {
            // Give API 26 a moment before the overlay permission is checked again
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                delay(500)
            }

            // The contract returns no result, so the permission is read from the system instead.
            if (Settings.canDrawOverlays(context)) {
                getTutorialViewModel().proceed()
                onOverlayPermissionChanged(true)
            } else {
                // Denied: the snackbar's action offers to reopen the settings screen, and the
                // subclass is told false.
                showOverlayPermissionSnackbar()
                onOverlayPermissionChanged(false)
            }
        }
    }

    protected fun ensureOverlayPermission() {
        if (PermissionHelper.hasOverlayPermission(requireContext())) {
            getTutorialViewModel().proceed()
        } else {
            overlayPermissionLauncher.launch(Unit)
        }
    }

    protected fun openUrl(urlRes: Int) {
        val url = getString(urlRes)

        startIfResolvable(ActionIntent.viewUrlIntent(url))
    }

    protected fun goNext() {
        val activity = requireActivity()

        // Nothing happens if the host is not a BaseTutorialActivity.
        if (activity is BaseTutorialActivity) {
            activity.showNextPage()
        }
    }

    protected open fun onOverlayPermissionChanged(granted: Boolean) {
    }

    protected fun showDismissibleSnackbar() {
        // The snackbar stays until its action is tapped, and the tap proceeds.
        showSnackbar(R.string.s, Snackbar.LENGTH_INDEFINITE) {
            getTutorialViewModel().proceed()
        }
    }

    private fun showOverlayPermissionSnackbar() {
        showSnackbar(R.string.q, Snackbar.LENGTH_LONG) {
            overlayPermissionLauncher.launch(Unit)
        }
    }

    private fun showSnackbar(@StringRes messageRes: Int, duration: Int, action: () -> Unit) {
        val message = getString(messageRes)
        val title = getString(R.string.l)

        // Attached to the activity's content root; requireActivity throws if the fragment is
        // detached.
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, message, duration)
            .setAction(title) { action() }
            .show()
    }
}
