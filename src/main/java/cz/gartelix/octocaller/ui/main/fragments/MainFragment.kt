/*
 * Home screen fragment that shows how many entries the database holds, a login prompt and buttons
 * that open other screens. Both observers are registered in onCreate, before any view exists. Each
 * onResume reloads the login state, and that drives the login prompt's visibility. onViewCreated
 * wires the click handlers, starts the animation after a short delay and asks the shared view
 * model to refresh. The refreshed state comes back through the contentState observer and is drawn
 * by render.
 */
package cz.gartelix.octocaller.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cz.gartelix.core.aPresentation.extensions.views.animateCountUp
import cz.gartelix.core.aPresentation.ui.BaseFragment
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.aPresentation.ui.main.BaseMainVM.DatabaseContentState
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.auth.LoginActivity
import cz.gartelix.octocaller.ui.doNotDisturb.DoNotDisturbActivity
import cz.gartelix.octocaller.ui.donate.DonateActivity
import cz.gartelix.octocaller.ui.main.MainViewModel
import cz.gartelix.octocaller.ui.searchNumber.SearchNumberActivity
import databinding.MainBinding
import app.android.observeData
import app.android.openInPlayStore
import app.android.startActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MainFragment : BaseFragment<MainBinding>() {
    /**
     * Taken from Koin's sharedViewModel, so this is the host activity's instance, while
     * loginViewModel below belongs to this fragment alone.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val loginViewModel by viewModel<LoginVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeData(mainViewModel.contentState) { it.render() }
        observeData(loginViewModel.isLoggedInData()) { isLoggedIn ->
            applyToViews { loginNow.isVisible = !isLoggedIn }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainBinding.inflate(inflater, container, false)

        return bindView(binding)
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume, so the login prompt hides after the user returns from
        // LoginActivity signed in.
        loginViewModel.loadLoggedInState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyToViews {
            doNotDisturb.setOnClickListener(::onDoNotDisturbClick)
            searchNumber.setOnClickListener(::onSearchNumberClick)
            donate.setOnClickListener(::onDonateClick)
            loginNow.setOnClickListener(::onLoginClick)
            rateUs.setOnClickListener(::onRateUsClick)

            // The fragment itself serves as the coroutine scope
            this@MainFragment.launch {
                // A suspending delay, so the main thread is not blocked while waiting 250 ms
                // before animationView.playAnimation().
                delay(250)

                animationView.playAnimation()
            }
        }

        // Called after the listeners are wired; the result reaches the screen only through the
        // contentState observer set up in onCreate.
        mainViewModel.refreshContentState()
    }

    private fun onDoNotDisturbClick(view: View) {
        startActivity(DoNotDisturbActivity::class.java)
    }

    private fun onSearchNumberClick(view: View) {
        startActivity(SearchNumberActivity::class.java)
    }

    private fun onDonateClick(view: View) {
        startActivity(DonateActivity::class.java)
    }

    private fun onLoginClick(view: View) {
        startActivity(LoginActivity::class.java)
    }

    private fun onRateUsClick(view: View) {
        logEvent("rate_us_link")
        // Passes this app's own package id, so the store opens this app's listing.
        openInPlayStore("cz.gartelix.octocaller")
    }

    /**
     * Any state first hides the progress indicator. Unchanged formats its single value into
     * main_screen_body directly. Changed passes both values to animateCountUp with the same
     * resource, for example 100 and 120 when the database grew by 20.
     */
    private fun DatabaseContentState.render() = applyToViews {
        progressDatabase.visibility = View.GONE

        val state = this@render
        when (state) {
            is DatabaseContentState.Unchanged -> databaseCount.text = getString(R.string.main_screen_body, state.value)
            is DatabaseContentState.Changed -> databaseCount.animateCountUp(R.string.main_screen_body, state.oldValue, state.newValue)
        }
    }
}
