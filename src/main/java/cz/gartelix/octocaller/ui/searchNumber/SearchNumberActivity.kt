/*
 * Lets the user pick a region and type a phone number, keeps the input formatted for that region,
 * and looks the number up. RegionVM supplies the region list and selected index, and for pasted
 * text a selection and a number to show. NumberVM reformats the text when the region changes and
 * reports the search state. Both view models write into the same input through setNumberText. A
 * found number and an unknown one both open the detail screen; the other outcomes show a toast.
 */
package cz.gartelix.octocaller.ui.searchNumber

import android.os.Bundle
import android.text.TextWatcher
import app.android.observeData
import app.android.showToastRes
import app.android.startActivity
import app.ui.binding.LottieSearchBinding
import cz.gartelix.core.aPresentation.extensions.views.formatPhoneNumber
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.ui.number.NumberVM
import cz.gartelix.core.aPresentation.ui.number.NumberVM.SearchDatabaseState
import cz.gartelix.core.aPresentation.ui.region.RegionVM
import cz.gartelix.core.aPresentation.ui.region.RegionVM.RegionState
import cz.gartelix.core.aPresentation.ui.view.PasteEditText
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Search a number (home tab): its region from the spinner or from a pasted number (RegionVM), the
 * number formatted as it is typed and looked up (NumberVM); the number opens its detail screen.
 */
class SearchNumberActivity : BaseActivityOcto<LottieSearchBinding>(R.string.main_search_number) {
    private val regionVM: RegionVM by viewModel()
    private val numberVM: NumberVM by viewModel()
    /**
     * The watcher attached by the last formatPhoneNumber call; each later call receives it and its
     * return value is stored here in its place.
     */
    private var textWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewBinding(LottieSearchBinding.inflate(layoutInflater))

        // All observers are registered before loadRegions runs at the end of onCreate, so its
        // results have a handler.
        observeData(regionVM.state, ::handleRegionState)
        observeData(regionVM.number, ::setNumberText)
        observeData(numberVM.formattedNumber, ::setNumberText)
        observeData(numberVM.searchState, ::handleSearchState)

        applyToViews {
            searchInput.setOnPasteListener(object : PasteEditText.PasteListener {
                // On paste the plain input text goes to RegionVM; any answer comes back through
                // the state and number observers above.
                override fun onPaste() = regionVM.resolvePastedNumber(searchInput.getPlainText())
            })
            spinner.apply {
                themeRes = R.style.QuickAction_Popup
                titleRes = R.string.title_settings_default_country
                buttonTextRes = R.string.app_update_later
                // Changing region reformats the current text once through NumberVM, then swaps the
                // watcher so later typing follows the new region.
                onRegionSelected = {
                    numberVM.formatAsYouType(it.region, searchInput.getPlainText())
                    textWatcher = searchInput.formatPhoneNumber(it.region, textWatcher)
                }
            }
            actionButton.setOnClickListener { search() }
        }

        regionVM.loadRegions()
    }

    private fun handleRegionState(state: RegionState) = applyToViews {
        when (state) {
            is RegionState.Selected -> spinner.setSelection(state.index)
            is RegionState.Failure -> showToastRes(R.string.error_loading_settings)
            is RegionState.Success -> {
                // On success the spinner gets the list and its preselected index, and the input
                // starts formatting for the default region.
                spinner.regions = state.regions.regionList
                spinner.setSelection(state.regions.selectedIndex)
                textWatcher = searchInput.formatPhoneNumber(state.regions.defaultRegion, textWatcher)
            }
        }
    }

    private fun setNumberText(text: String) = applyToViews {
        searchInput.setText(text)
        // Puts the cursor after the new text so typing continues at the end.
        searchInput.setSelection(text.length)
    }

    private fun search() = applyToViews {
        val number = searchInput.getPlainText()
        val region = spinner.getSelectedRegion()
        // Checks run in order: a blank number such as "  " stops before the region is checked.
        // Only when both are present is the keyboard hidden and the search started with the
        // region's calling code, e.g. 420 for "Czechia (+420)".
        when {
            number.isBlank() -> showToastRes(R.string.error_number_empty)
            region == null -> showToastRes(R.string.search_number_no_region)
            else -> {
                hideKeyboard()
                numberVM.searchFullNumber(region.countryCode, number, true)
            }
        }
    }

    private fun handleSearchState(state: SearchDatabaseState) {
        // The animation plays only while the state is Loading and pauses on every other state.
        applyToViews { if (state is SearchDatabaseState.Loading) animation.playAnimation() else animation.pauseAnimation() }
        when (state) {
            is SearchDatabaseState.Success -> openDetail(state.number.formattedNumber)
            is SearchDatabaseState.NumberNotFound -> openDetail(state.formattedNumber)
            is SearchDatabaseState.InvalidNumberFormat -> showToastRes(R.string.search_number_invalid)
            is SearchDatabaseState.LimitReached -> showToastRes(R.string.search_number_limit)
            is SearchDatabaseState.Failure -> showToastRes(R.string.search_number_failed)
            is SearchDatabaseState.Loading -> {}
        }
    }

    /**
     * Both a found and an unknown number reach here as a FormattedNumber; the two flags are passed
     * as false.
     */
    private fun openDetail(number: FormattedNumber) =
        startActivity(NumberDetailActivity::class.java, NumberDetailActivity.createArguments(number, false, false))
}
