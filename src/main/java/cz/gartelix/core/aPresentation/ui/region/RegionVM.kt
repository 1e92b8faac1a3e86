/*
 * Holds the region picker state for a phone number entry screen. The load calls post either a
 * region choice list or Failure to one LiveData. Resolving a pasted number posts a Selected index
 * to that same stream and the number without its country prefix to a second LiveData. Selection
 * searches the list cached by loadRegions, so until that load succeeds no index is found and
 * nothing is selected. Work runs inside launch, and values are delivered with postValue.
 */
package cz.gartelix.core.aPresentation.ui.region

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.core.dFramework.telephony.models.Region
import app.callblock.domain.CountryCodeSource
import app.callblock.domain.NumberFormatter
import app.callblock.domain.RegionChoiceSource
import app.callblock.domain.RegionLookup
import kotlinx.coroutines.launch
import app.model.RegionChoice
import timber.log.Timber

class RegionVM(
    private val loadRegion: RegionLookup,
    private val loadCountryCodes: RegionChoiceSource,
    private val loadCountryCode: CountryCodeSource,
    private val formatNumber: NumberFormatter,
) : BaseVM() {

    private val mutableState = MutableLiveData<RegionState>()
    val state: LiveData<RegionState> = mutableState

    private val mutableNumber = MutableLiveData<String>()
    val number: LiveData<String> = mutableNumber

    /**
     * Set only by a successful loadRegions. Every Selected index is a position in this list. While
     * it is empty, indexOfFirst returns -1 and nothing is posted.
     */
    private var regions: List<Region> = listOf()

    /**
     * Fallback for numbers that could not be formatted. It only selects a region and never posts
     * to number. A failed lookup is logged without posting Failure.
     */
    private fun selectCountryCode(phoneNumber: String) {
        launch {
            val result = loadCountryCode.getCountryCode(phoneNumber)
            if (result is Success) {
                val code = result.value
                regions.indexOfFirst { code == it.countryCode }.let { index ->
                    if (index != -1) {
                        mutableState.postValue(RegionState.Selected(index))
                    }
                }
            }
            if (result is Failed) {
                Timber.w(result.exception)
            }
        }
    }

    fun loadRegion(id: Int) {
        launch {
            // Posts a one-element list with selectedIndex -1 but leaves regions unchanged, so
            // later Selected indexes still refer to the last full list.
            val result = loadRegion.findRegion(id)
            if (result is Success) {
                val region = result.value
                mutableState.postValue(
                    RegionState.Success(
                        RegionChoice(selectedIndex = -1, defaultRegion = region.region, regionList = listOf(region))
                    )
                )
            }
            if (result is Failed) {
                Timber.w(result.exception)
                mutableState.postValue(RegionState.Failure)
            }
        }
    }

    fun loadRegions() {
        launch {
            val result = loadCountryCodes.load()
            if (result is Success) {
                val profileInfo = result.value
                // The cache is filled before Success is posted, so an observer that reacts by
                // pasting a number can already find a match.
                regions = profileInfo.regionList
                mutableState.postValue(RegionState.Success(profileInfo))
            }
            if (result is Failed) {
                Timber.w(result.exception)
                mutableState.postValue(RegionState.Failure)
            }
        }
    }

    // Formats a pasted number, selects its region and strips the country code prefix;
    // if formatting fails, the country code is looked up from the raw number
    fun resolvePastedNumber(pastedNumber: String) {
        Timber.d("resolvePastedNumber(): $pastedNumber")
        launch {
            val result: cz.gartelix.core.Result<FormattedNumber, Exception> = formatNumber.formatNumber(pastedNumber)
            if (result is Success) {
                val formattedNumber = result.value
                Timber.d("resolvePastedNumber(): formatted number $formattedNumber")
                val countryCode = formattedNumber.countryCode
                Timber.d("resolvePastedNumber(): country code '$countryCode'")
                val index = regions.indexOfFirst { regionPrefix ->
                    regionPrefix.countryCode == countryCode
                }
                if (index != -1) {
                    mutableState.postValue(RegionState.Selected(index))
                }
                // Example: a formatted "+420 123 456 789" with country code "420" becomes "123 456
                // 789". Text without that exact prefix is only trimmed. The number is posted even
                // when no region matched.
                val number = formattedNumber.formattedNumber.removePrefix("+$countryCode").trim()
                Timber.d("resolvePastedNumber(): number '$number'")
                mutableNumber.postValue(number)
            }
            if (result is Failed) {
                Timber.w(result.exception)
                Timber.d("resolvePastedNumber(): formatting failed, calling fallback")
                // Failure path: the raw pasted string is used for the lookup, and no number is
                // posted.
                selectCountryCode(pastedNumber)
            }
        }
    }

    /**
     * Selected means an index into the cached list, not into the list held by a Success from
     * loadRegion.
     */
    sealed class RegionState {
        data class Success(val regions: RegionChoice) : RegionState()
        data class Selected(val index: Int) : RegionState()
        object Failure : RegionState()
    }

}
