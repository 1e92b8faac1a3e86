/*
 * Backs a number-search screen with two independent coroutine flows. formatAsYouType posts the
 * formatted text of a partly typed number to formattedNumber. searchFullNumber first posts
 * Loading, then normalises the full number and stops with InvalidNumberFormat if that fails. It
 * then decides whether the lookup counter should be ignored, runs the lookup, and posts either
 * Success or a state mapped from the exception to searchState. Both flows publish with postValue,
 * which may be called from any thread.
 */
package cz.gartelix.core.aPresentation.ui.number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.LogType
import cz.gartelix.core.dFramework.network.exceptions.DisconnectedException
import cz.gartelix.core.dFramework.network.exceptions.InvalidNumberException
import cz.gartelix.core.dFramework.network.exceptions.LimitReachedException
import cz.gartelix.core.dFramework.network.exceptions.NumberNotFoundException
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.launch
import app.model.NumberLookupResult
import timber.log.Timber
import app.callblock.domain.FormatNumberUseCase
import app.callblock.domain.LookupNumberUseCase
import app.callblock.domain.NumberFormatter
import app.callblock.domain.RegionLookup
import app.callblock.domain.ResetLookupCounterUseCase
import app.callblock.domain.ServiceStateSource

class NumberVM(
  private val formatNumberAsYouType: FormatNumberUseCase,
  private val formatNumber: NumberFormatter,
  private val loadRegion: RegionLookup,
  private val searchNumber: LookupNumberUseCase,
  private val resetLookupCounter: ResetLookupCounterUseCase,
  private val isSubscribed: ServiceStateSource
) : BaseVM() {

  /**
   * The private mutable holder is paired with a read-only LiveData view, so only this class can
   * publish values.
   */
  private val formattedNumberMutable = MutableLiveData<String>()
  val formattedNumber: LiveData<String> = formattedNumberMutable

  private val searchStateMutable = MutableLiveData<SearchDatabaseState>()
  val searchState: LiveData<SearchDatabaseState> = searchStateMutable

  private val workStateMutable = MutableLiveData<WorkState<Unit>>()
  private val workState: LiveData<WorkState<Unit>> = workStateMutable

  /**
   * Records a LogType.OFFLINE event with the given text through the base class's logEvent.
   */
  private suspend fun logOffline(tag: String) {
    logEvent(LogType.OFFLINE, tag)
  }

  fun formatAsYouType(region: String, nationalNumber: String) {
    launch {
      val result = formatNumberAsYouType.formatNumber(FormatNumberUseCase.FormatNumberInput(region, nationalNumber))
      if (result is Success) {
        formattedNumberMutable.postValue(result.value)
      }
      if (result is Failed) {
        // When formatting fails, the input is echoed back unchanged, so the field keeps showing
        // what was typed.
        formattedNumberMutable.postValue(nationalNumber)
      }
    }
  }

  fun searchFullNumber(countryCode: Int, rawNumber: String, includeFeedback: Boolean) {
    Timber.tag("Number not found").d("$countryCode $rawNumber")
    launch {
      // Loading is posted before any suspending call, so the UI can show progress straight away.
      searchStateMutable.postValue(SearchDatabaseState.Loading)

      var nationalNumber = 0L
      // This is assigned only on the success path. The failure path returns before the
      // NumberNotFound branch could read it.
      lateinit var formattedNumber: FormattedNumber
      val formatNumberResult = formatNumber.formatNumber("+$countryCode${rawNumber}")
      if (formatNumberResult is Success) {
        formattedNumber = formatNumberResult.value
        nationalNumber = formatNumberResult.value.nationalNumber
      }

      if (formatNumberResult is Failed) {
        Timber.w(formatNumberResult.exception)
        searchStateMutable.postValue(SearchDatabaseState.InvalidNumberFormat)
        return@launch
      }

      // True only if feedback is requested and the subscription check succeeds and reports
      // inactive. If the check fails, the result is false.
      val ignoreCounter = if (includeFeedback) {
        val isSubscriptionResult = isSubscribed.isActive()
        isSubscriptionResult is Success && !isSubscriptionResult.value
      } else {
        false
      }

      // The query is rebuilt from the parsed national number rather than the raw input. For
      // example, code 420 and national number 123456789 give "+420123456789".
      val queryResult = searchNumber.lookupNumber(LookupNumberUseCase.LookupNumberInput(
          "+$countryCode$nationalNumber",
          ignoreCounter,
          true
      ))
      if (queryResult is Success) {
        searchStateMutable.postValue(SearchDatabaseState.Success(queryResult.value))
      }

      if (queryResult is Failed) {
        val exception = queryResult.exception
        Timber.w(exception)
        // Each known exception becomes its own state. DisconnectedException and any other
        // exception both end as Failure, but only the disconnected case is logged first.
        searchStateMutable.postValue(when (exception) {
          is InvalidNumberException -> SearchDatabaseState.InvalidNumberFormat
          is LimitReachedException -> SearchDatabaseState.LimitReached
          is NumberNotFoundException -> SearchDatabaseState.NumberNotFound(formattedNumber)
          is DisconnectedException -> {
            // This suspends until the offline event is logged, so Failure is posted only after
            // that.
            logOffline("Search number - device is offline")
            SearchDatabaseState.Failure
          }
          else -> SearchDatabaseState.Failure
        })
      }
    }
  }

  /**
   * The states searchState can take. Loading is posted first, and exactly one of the others
   * follows for each search.
   */
  sealed class SearchDatabaseState {

    object Loading : SearchDatabaseState()

    data class Success(val number: NumberLookupResult) : SearchDatabaseState()

    data class NumberNotFound(val formattedNumber: FormattedNumber) : SearchDatabaseState()

    object InvalidNumberFormat : SearchDatabaseState()

    object LimitReached : SearchDatabaseState()

    object Failure : SearchDatabaseState()
  }
}
