/*
 * Runs a form that adds a phone number to a blacklist, or edits an existing entry, and returns the
 * saved entry to the caller as an OK result. Intent extras choose the mode. A "blacklist" extra
 * fills the form, and together with "is_update" it makes saving an update; without that extra the
 * regions load for a new entry. Streams from three view models are observed in onCreate: region
 * results drive the country spinner and the number formatting, number results rewrite the number
 * field, and blacklist results report the outcome of a save. Saving always passes through
 * validateInput, then either adds or updates, and shows an interstitial ad before finishing.
 */
package cz.gartelix.octocaller.ui.addNumber

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.extensions.views.formatPhoneNumber
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM.AddBlacklistState
import cz.gartelix.core.aPresentation.ui.number.NumberVM
import cz.gartelix.core.aPresentation.ui.region.RegionVM
import cz.gartelix.core.aPresentation.ui.view.PasteEditText
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.telephony.models.Region
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.models.ExtendedNumberType
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.main.fragments.blacklist.BlacklistFragment
import cz.gartelix.octocaller.ui.view.dialog.NumberTypeDialog
import app.android.observeData
import app.android.showDialog
import app.android.showToastRes
import app.result.Success
import app.ui.binding.FormBinding
import app.ui2.showAdWithCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AddNumberActivity : BaseActivityOcto<FormBinding>(R.string.add_new_number) {
    private val blacklistVM: BlacklistVM by viewModel()
    private val numberVM: NumberVM by viewModel()
    private val regionVM: RegionVM by viewModel()
    private val adMobHelper: AdMobHelper by inject()

    /**
     * Holds the last region list delivered by a RegionState.Success; the spinner keeps its own
     * copy as well.
     */
    private var regions: List<Region>? = null
    /**
     * Holds the formatter currently attached to numberInput. It is passed back into
     * formatPhoneNumber on each region change and replaced by what that call returns, so the
     * extension always receives the watcher it installed last.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Stays null until the loadInterstitialAd callback in onCreate delivers an ad.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * True only when the intent carries both a "blacklist" extra and "is_update" set to true.
     */
    private var isUpdate = false
    private var source: String? = null
    /**
     * Null until a type is picked in NumberTypeDialog or restored from an entry being updated.
     * validateInput refuses to save while it is null, and the later numberType!! uses depend on
     * that check.
     */
    private var numberType: ExtendedNumberType? = null

    companion object {
        /**
         * Builds extras for a form prefilled from an entry and tagged with a source; with the
         * default isUpdate false, saving adds a new entry.
         */
        fun createArgs(blacklist: Blacklist, source: String, isUpdate: Boolean = false) = Bundle().apply {
            putParcelable("blacklist", blacklist)
            putString("source", source)
            putBoolean("is_update", isUpdate)
        }

        /**
         * Has no source, so addNewBlacklist logs no event for entries opened this way.
         */
        fun createUpdateArgs(blacklist: Blacklist, isUpdate: Boolean) = Bundle().apply {
            putParcelable("blacklist", blacklist)
            putBoolean("is_update", isUpdate)
        }

        /**
         * Has no "blacklist" extra, so the form starts empty and the full region list is loaded.
         */
        fun createSourceArgs(source: String) = Bundle().apply {
            putString("source", source)
        }
    }

    /**
     * Leaving by back always reports RESULT_CANCELED, so the caller receives no entry.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewBindingWithLoading(FormBinding.inflate(layoutInflater))

        // Observers are registered before the intent handling below, which starts the region loads
        // whose results they receive.
        observeData(blacklistVM.addStateView, ::handleBlacklistState)
        observeData(blacklistVM.updateStateView, ::handleWorkState)
        observeData(numberVM.formattedNumber, ::setNumberText)
        observeData(regionVM.state, ::handleRegionState)
        observeData(regionVM.number, ::setNumberText)

        intent?.apply {
            if (hasExtra("source")) {
                getStringExtra("source")?.apply { source = this }
            }
            if (hasExtra("blacklist")) {
                isUpdate = getBooleanExtra("is_update", false)
                getParcelableExtra<Blacklist>("blacklist")?.apply {
                    blacklistVM.setSelectedBlacklist(this)

                    // A negative country code marks a stored entry with no known country. In that
                    // case the full region list is loaded, and fillForm enables the spinner so a
                    // country can be chosen.
                    if (formattedNumber.countryCode < 0) {
                        regionVM.loadRegions()
                    }

                    fillForm(this)
                }
            } else {
                regionVM.loadRegions()
            }
        }

        applyToViews {
            // fillForm has already run by this point, so in update mode numberType is set and the
            // button keeps the restored type title.
            if (numberType == null) cancelButton.text = getString(R.string.required_field_format, getString(R.string.select_number_type))

            // Pressing Enter or the IME Done action on the comment field saves the form. Returning
            // true consumes every editor action on this field, not only these two.
            commentInput.setOnEditorActionListener { _, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    validateAndSave()
                }
                true
            }

            statusText.text = getString(R.string.required_field_note_format, getString(R.string.add_must_choose_what_number))
            numberInput.hint = getString(R.string.required_field_format, getString(R.string.number_to_be_blocked))
            nameInput.hint = getString(R.string.required_field_format, getString(R.string.optional_phone_num_email))
            confirmButton.setOnClickListener { validateAndSave() }
            // The cancel button acts as the number type picker. A selection stores the type, shows
            // its title and clears any error on the button.
            cancelButton.setOnClickListener {
                NumberTypeDialog().apply {
                    onTypeSelected = {
                        cancelButton.setText(it.titleRes)
                        cancelButton.error = null
                        numberType = it
                    }
                }.also { showDialog(it, "number_type_dialog") }
            }

            // Pasted text goes raw to regionVM.resolvePastedNumber. Its result returns through
            // regionVM.number to setNumberText, and may also come back as a region state.
            numberInput.setOnPasteListener(object : PasteEditText.PasteListener {
                override fun onPaste() {
                    val text = numberInput.getPlainText()
                    Timber.d("PasteEditText: onPaste(), text: $text")
                    regionVM.resolvePastedNumber(text)
                }
            })

            spinner.apply {
                themeRes = R.style.QuickAction_Popup
                titleRes = R.string.title_settings_default_country
                buttonTextRes = R.string.app_update_later
                showAlsoCountry = true
                // Reformats the text already entered for the newly chosen region (numberVM posts
                // the result to setNumberText) and installs a formatter for that region.
                onRegionSelected = {
                    numberVM.formatAsYouType(it.region, numberInput.getPlainText())

                    textWatcher = numberInput.formatPhoneNumber(it.region, textWatcher)
                }
            }
        }

        adMobHelper.loadInterstitialAd(this, R.string.ad_interstitial_unit_id) {
            interstitialAd = it
        }
    }

    private fun handleRegionState(state: RegionVM.RegionState) {
        when (state) {
            is RegionVM.RegionState.Selected -> viewBinding.spinner.setSelection(state.index)
            is RegionVM.RegionState.Failure -> {
                showToastRes(R.string.error_loading_settings)
            }
            is RegionVM.RegionState.Success -> {
                state.regions.apply {
                    this@AddNumberActivity.regions = regionList

                    viewBinding.spinner.apply {
                        this.regions = regionList
                        // With exactly one region it is selected at index 0; otherwise the index
                        // supplied by the state is used.
                        setSelection(if (regionList.size == 1) 0 else selectedIndex)
                    }

                    viewBinding.numberInput.apply {
                        // Attaches a formatter for the state's default region, replacing any
                        // previous watcher.
                        textWatcher = formatPhoneNumber(defaultRegion, textWatcher)
                    }
                }
            }
        }
    }

    private fun setNumberText(text: String) {
        viewBinding.numberInput.apply {
            setText(text)
            // Puts the cursor at the end after the text is replaced from code.
            setSelection(text.length)
        }
    }

    private fun handleBlacklistState(state: BlacklistVM.AddBlacklistState) {
        // The loading overlay shows only during Loading; every other state hides it.
        setLoadingVisible(state is AddBlacklistState.Loading)

        when (state) {
            is AddBlacklistState.Success -> {
                // The ad is shown first, and the activity finishes only from its callback.
                interstitialAd.showAdWithCallback(this) {
                    finishWithBlacklist(state.blacklist)
                }
            }
            is AddBlacklistState.AlreadyExists -> { // List of numbers already contains this number
                showToastRes(R.string.numbers_already_blacklisted)
            }
            is AddBlacklistState.Failure -> {
                showToastRes(R.string.error_adding_number_to_blacklist)
            }
            is AddBlacklistState.Loading -> {}
        }
    }

    /**
     * Packs the saved entry with BlacklistFragment.createArguments so the caller can read it from
     * the OK result.
     */
    private fun finishWithBlacklist(blacklist: Blacklist) {
        val intent = Intent()
            .putExtras(BlacklistFragment.createArguments(blacklist))

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Handles the update path. Only Success and Failure act; Loading only toggles the overlay, and
     * any other WorkState is ignored.
     */
    private fun handleWorkState(state: WorkState<Blacklist>) {
        setLoadingVisible(state is Loading)

        when (state) {
            is Success -> {
                interstitialAd.showAdWithCallback(this) {
                    finishWithBlacklist(state.value)
                }
            }
            is Failure -> {
                showToastRes(R.string.update_blacklist_failed)
            }
        }
    }

    private fun fillForm(blacklist: Blacklist) {
        applyToViews {
            spinner.apply {
                // The country can be changed only when the stored code is negative, which matches
                // the loadRegions case in onCreate.
                isEnabled = blacklist.formattedNumber.countryCode < 0
            }
            numberInput.apply {
                // The number itself is never editable for a prefilled entry; it is shown from its
                // national number.
                isEnabled = false
                regionVM.loadRegion(blacklist.formattedNumber.countryCode)
                setText(blacklist.formattedNumber.nationalNumber.toString())
            }
            nameInput.setText(blacklist.name)
            commentInput.setText(blacklist.comment)
            checkBox.isChecked = blacklist.shareWithCommunity

            // The type is restored only when updating. A prefilled add still requires the user to
            // pick a type.
            if (isUpdate) {
                numberType = ExtendedNumberType.fromNumberType(blacklist.numberType)
                cancelButton.setText(numberType!!.titleRes)
            }
        }
    }

    /**
     * Modifies the entry passed to setSelectedBlacklist. Only type, name, comment and sharing are
     * sent; the number and country stay unchanged.
     */
    private fun updateBlacklist() {
        blacklistVM.apply {
            applyToViews {
                updateSelectedBlacklist(
                    type = numberType!!.value,
                    name = nameInput.getPlainText(),
                    comment = commentInput.getPlainText(),
                    shareWithCommunity = checkBox.isChecked
                )
            }
        }
    }

    /**
     * The countryCode comes from the spinner region chosen in validateInput.
     */
    private fun addNewBlacklist(countryCode: Int) {
        // When opened with a source, logEvent is called with it before the entry is added.
        source?.apply { logEvent(this) }

        applyToViews {
            blacklistVM.addBlacklistByNumber(
                countryCode = countryCode,
                nationalNumber = numberInput.getPlainText(),
                type = numberType!!.value,
                name = nameInput.getPlainText(),
                comment = commentInput.getPlainText(),
                shareWithCommunity = checkBox.isChecked
            )
        }
    }

    private fun validateAndSave() {
        validateInput {
            when {
                // The two branches cover every case. The update branch ignores the country code
                // passed to it.
                isUpdate -> updateBlacklist()
                !isUpdate -> addNewBlacklist(it)
            }
        }
    }

    /**
     * Checks run in order: blank number, missing type, then blank name. The first one that fails
     * shows its toast and stops the save.
     */
    private fun validateInput(success: ((Int) -> Unit)) {
        applyToViews {
            val plainTextNumber = numberInput.getPlainText()
            val plainTextName = nameInput.getPlainText()

            when {
                plainTextNumber.isBlank() -> {
                    showToastRes(R.string.error_number_empty)
                }
                numberType == null -> {
                    showToastRes(R.string.error_type_not_set)
                }
                plainTextName.isBlank() -> {
                    showToastRes(R.string.error_name_empty)
                }
                else -> {
                    hideKeyboard()

                    applyToViews {
                        // If the spinner has no selected region, success is never called and no
                        // message is shown.
                        spinner.getSelectedRegion()?.apply {
                            success(countryCode)
                        }
                    }
                }
            }
        }
    }
}
