/*
 * Hosts the main screen: it inflates a tabbed pager layout, observes a tutorial flag and a login
 * flag, and then asks the view models to refresh those flags and download blacklists. A true
 * tutorial flag builds the four tabs, triggers background work and, through
 * runWithPhoneAndContactsPermissions, starts a foreground service; a false one launches the
 * tutorial instead. A true login flag shows a dialog whose action opens the login screen. An
 * in-app review check runs on each resume, and Back returns to the first tab before leaving.
 */
package cz.gartelix.octocaller.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.inAppReview.InAppReviewVM
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.services.OctoCallInformationService
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.auth.LoginActivity
import cz.gartelix.octocaller.ui.tutorial.TutorialActivity
import cz.gartelix.octocaller.ui.view.dialog.LoginDialog
import app.ui.binding.TabbedPagerBinding
import app.android.launchActivity
import app.android.observeData
import app.android.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import tutorial.TutorialViewModel
import app.ui2.setTabIcon

class MainActivity : BaseActivityOcto<TabbedPagerBinding>() {

    private val startVm: TutorialViewModel by viewModel()
    private val mainVm: MainViewModel by viewModel()
    private val blacklistVm: BlacklistVM by viewModel()
    private val inAppReviewVm: InAppReviewVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before the window and
        // views are created.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        setViewBinding(TabbedPagerBinding.inflate(layoutInflater))

        // Both observers are registered first, and the refresh calls below then feed them.
        observeData(startVm.showTutorialState, ::showTabsOrTutorial)
        observeData(mainVm.loginState, ::showLoginDialog)
        startVm.refreshContentState()
        mainVm.requestLoginDialog()
        blacklistVm.downloadBlacklists()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the tutorial or login screens.
        inAppReviewVm.checkPeriodicReview(this@MainActivity)
    }

    /**
     * Each true emission rebuilds the tabs with a new adapter and triggers the work again.
     */
    private fun showTabsOrTutorial(showMainContent: Boolean) {
        if (showMainContent) {
            setupTabs()
            mainVm.triggerWork()
            // The service is started only inside this permissions wrapper, so it does not start on
            // this path without phone and contacts access.
            runWithPhoneAndContactsPermissions {
                ContextCompat.startForegroundService(
                    application,
                    Intent(application, OctoCallInformationService::class.java)
                )
            }
        } else {
            // A false value sends the user to the tutorial, and the tabs stay unbuilt here.
            launchActivity(TutorialActivity::class.java)
        }
    }

    /**
     * A false value does nothing, so a dialog that is already shown is not dismissed here.
     */
    private fun showLoginDialog(show: Boolean) {
        if (show) {
            LoginDialog {
                startActivity(LoginActivity::class.java)
            }.show(supportFragmentManager, LoginDialog.tag)
        }
    }

    private fun setupTabs() {
        applyToViews {
            groupTabs.visibility = View.VISIBLE
            viewPager.adapter = MainTabsAdapter(this@MainActivity)

            tabLayout.apply {
                setupWithViewPager(viewPager)
                // The icon indexes follow the page order in MainTabsAdapter: calls, blacklist,
                // call log, settings.
                this.setTabIcon(0, R.drawable.ic_calls)
                this.setTabIcon(1, R.drawable.ic_blacklist)
                this.setTabIcon(2, R.drawable.ic_call_log)
                this.setTabIcon(3, R.drawable.ic_settings)
            }
        }
    }

    /**
     * On any tab other than the first, Back selects tab 0. A second Back on tab 0 then runs the
     * default behaviour.
     */
    override fun onBackPressed() {
        val tabLayout = views.tabLayout
        if (tabLayout.selectedTabPosition != 0) {
            tabLayout.getTabAt(0)?.select()
        } else {
            super.onBackPressed()
        }
    }
}
