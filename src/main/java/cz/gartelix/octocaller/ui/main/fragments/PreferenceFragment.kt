/*
 * Settings screen built from R.xml.preferences, with entries for the contact form, the privacy
 * policy and logout. onResume saves the current values of three settings into fields, and onPause
 * compares them with the values at that moment. An analytics event is logged only for a setting
 * that differs, so this depends on onResume running before onPause. The logout entry follows the
 * login state. After the user confirms logout, workStateData reports the result as a toast.
 */
package cz.gartelix.octocaller.ui.main.fragments

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.helpers.ActionIntent
import cz.gartelix.core.aPresentation.ui.BaseActivity
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.aPresentation.ui.view.ConfirmDialog
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.contact.ContactActivity
import app.android.observeData
import app.android.showToast
import app.android.startActivity
import app.android.startIfResolvable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.Success

internal class PreferenceFragment : PreferenceFragmentCompat() {
    private val loginViewModel by viewModel<LoginVM>()

    /**
     * These three fields are overwritten in every onResume. Their initial values match the
     * fallbacks that the two helper methods return.
     */
    private var wasHidden: Boolean = false
    private var wasAllSuspicious: Boolean = false
    private var lastDoNotDisturbValue: String = "0"

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        findPreference<Preference>("contact_us")
            ?.setOnPreferenceClickListener(::openContactForm)

        findPreference<Preference>("privacy_policy")
            ?.setOnPreferenceClickListener(::openPrivacyPolicy)

        findPreference<Preference>("log_out")?.run {
            setOnPreferenceClickListener(::confirmLogout)

            // isVisible here is the logout Preference's visibility, because run makes the
            // Preference the receiver.
            observeData(loginViewModel.isLoggedInData()) { isLoggedIn -> isVisible = isLoggedIn }
            observeData(loginViewModel.workStateData()) { state ->
                when (state) {
                    is Success -> {
                        // On success the preference is hidden directly instead of waiting for
                        // isLoggedInData. States other than Success and Failure are ignored.
                        isVisible = false
                        // The explicit label is needed because inside run the receiver is the
                        // Preference, not the fragment.
                        this@PreferenceFragment.showToast(R.string.preference_screen_successful_log_out_message)
                    }
                    is Failure -> this@PreferenceFragment.showToast(R.string.preference_screen_failed_log_out_message)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        val isHidden = isTwoStateChecked(R.string.settings_hidden_key)
        val isAllSuspicious = isTwoStateChecked(R.string.settings_all_suspicious_key)
        val doNotDisturbValue = getListPrefValue(R.string.settings_do_not_disturb_key)

        // Report only the settings that changed since the screen was resumed
        when {
            // The cast uses as?, so a host activity that is not a BaseActivity silently skips
            // logging instead of throwing.
            wasHidden != isHidden -> (requireActivity() as? BaseActivity<*>)?.logEventWithFlag(
                "settings_hidden",
                isHidden
            )
        }
        when {
            wasAllSuspicious != isAllSuspicious -> (requireActivity() as? BaseActivity<*>)?.logEventWithFlag(
                "settings_all_suspicious",
                isAllSuspicious
            )
        }
        when {
            // The flag is true only for the value "1". A change from "0" to "2" still logs an
            // event, with the flag false.
            lastDoNotDisturbValue != doNotDisturbValue -> (requireActivity() as? BaseActivity<*>)?.logEventWithFlag(
                "settings_do_not_disturb",
                (doNotDisturbValue == "1")
            )
        }
    }

    override fun onResume() {
        super.onResume()

        loginViewModel.loadLoggedInState()

        wasHidden = isTwoStateChecked(R.string.settings_hidden_key)
        wasAllSuspicious = isTwoStateChecked(R.string.settings_all_suspicious_key)
        lastDoNotDisturbValue = getListPrefValue(R.string.settings_do_not_disturb_key)
    }

    /**
     * A missing preference reads as unchecked.
     */
    private fun isTwoStateChecked(keyRes: Int): Boolean =
        findPreference<SwitchPreference>(getString(keyRes))?.isChecked ?: false

    /**
     * A missing preference or unset value reads as "0", the same as the initial snapshot, so that
     * case logs nothing.
     */
    private fun getListPrefValue(keyRes: Int): String =
        findPreference<ListPreference>(getString(keyRes))?.value ?: "0"

    /**
     * Returning true marks the click as handled. The other click handlers do the same.
     */
    private fun openContactForm(preference: Preference): Boolean {
        startActivity(ContactActivity::class.java)

        return true
    }

    /**
     * Uses the nullable activity, so a detached fragment or a host activity that is not a
     * BaseActivity just skips opening the URL.
     */
    private fun openPrivacyPolicy(preference: Preference): Boolean {
        (activity as? BaseActivity<*>)
            ?.startIfResolvable(ActionIntent.viewUrlIntent(getString(R.string.privacy_policy_url)))

        return true
    }

    private fun confirmLogout(preference: Preference): Boolean {
        // The lambda passed to the dialog logs the event and calls logOut. The outcome is not
        // handled here; it comes back through the workStateData observer in onCreatePreferences.
        ConfirmDialog(
            childFragmentManager,
            R.string.preference_screen_log_out_dialog_title,
            R.string.preference_screen_log_out_dialog_message
        ) {
            (requireActivity() as? BaseActivity<*>)?.logEvent("account_logout")
            loginViewModel.logOut()
        }

        return true
    }
}
