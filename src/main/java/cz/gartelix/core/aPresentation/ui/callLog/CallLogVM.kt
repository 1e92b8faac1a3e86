/*
 * Drives call-log and contact screens by loading data in coroutines and publishing it through
 * LiveData. Each loader posts Loading, calls one source, then posts Ready with the value, or logs
 * the error and posts Failure. loadCallLogForBlacklist and loadContacts share the callLog stream.
 * loadNumberCallLog and loadCallLog share callLogNumbers, so when two loads on one stream overlap,
 * the last one to post decides what observers see. loadCountryCode pairs a formatted number with
 * the default region's country code.
 */
package cz.gartelix.core.aPresentation.ui.callLog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.PhoneContact
import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.LogType
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.core.dFramework.network.exceptions.DisconnectedException
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.core.aPresentation.models.CallLogEntry
import kotlinx.coroutines.launch
import app.result.Success as Ready
import timber.log.Timber
import app.callblock.domain.BlacklistResolver
import app.callblock.domain.CallLogNumberSearch
import app.callblock.domain.CallLogSource
import app.callblock.domain.ContactEntrySource
import app.callblock.domain.RegionSource
import app.callblock.domain.CallLogEntrySource
import app.callblock.domain.SearchResultSource

class CallLogVM(
    private val loadCallLog: CallLogSource,
    private val loadContacts: ContactEntrySource,
    private val loadBlacklist: BlacklistResolver,
    private val searchContact: SearchResultSource,
    private val loadCallLogForBlacklist: CallLogEntrySource,
    private val numberCallLog: CallLogNumberSearch,
    private val loadDefaultRegion: RegionSource,
) : BaseVM() {

    /**
     * Shared by loadCallLogForBlacklist and loadContacts; a screen observing it cannot tell which
     * of them produced the list.
     */
    private val mutableCallLog = MutableLiveData<WorkState<List<CallLogEntry>>>()
    val callLog: LiveData<WorkState<List<CallLogEntry>>> = mutableCallLog

    private val mutableSearchResult = MutableLiveData<WorkState<PhoneContact>>()
    val searchResult: LiveData<WorkState<PhoneContact>> = mutableSearchResult

    /**
     * Holds the result of loadCallLog or loadNumberCallLog, whichever posted last.
     */
    private val mutableCallLogNumbers = MutableLiveData<WorkState<List<CallLogNumber>>>()
    val callLogNumbers: LiveData<WorkState<List<CallLogNumber>>> = mutableCallLogNumbers

    /**
     * Set only by loadCountryCode, which never posts a failure state.
     */
    private val mutableCallLogNumberState: MutableLiveData<CallLogNumberState> = MutableLiveData()
    val callLogNumberState: LiveData<CallLogNumberState> = mutableCallLogNumberState

    /**
     * Records an event of type OFFLINE through BaseVM's logEvent; only searchContact calls it.
     */
    private suspend fun logOffline(text: String) {
        logEvent(LogType.OFFLINE, text)
    }

    fun loadCallLogForBlacklist() {
        launch {
            // postValue can be called from any thread. The observer may see only the latest value
            // if Loading and the result are posted close together.
            mutableCallLog.postValue(Loading)

            when (val result = loadCallLogForBlacklist.getCallLogEntries()) {
                is Success -> {
                    mutableCallLog.postValue(Ready(result.value))
                }
                is Failed -> {
                    // The exception goes only to the log; observers get the bare Failure object
                    // with no error detail.
                    Timber.w(result.exception)
                    mutableCallLog.postValue(Failure)
                }
            }
        }
    }


    fun loadNumberCallLog(number: String) {
        launch {
            mutableCallLogNumbers.postValue(Loading)

            when (val result = numberCallLog.searchByNumber(number)) {
                is Success -> {
                    mutableCallLogNumbers.postValue(Ready(result.value))
                }
                is Failed -> {
                    Timber.w(result.exception)
                    mutableCallLogNumbers.postValue(Failure)
                }
            }
        }
    }

    fun loadCallLog() {
        launch {
            // Writes to the per-number stream, not to callLog, so observers of callLogNumbers also
            // receive the full call log.
            mutableCallLogNumbers.postValue(Loading)

            when (val result = loadCallLog.getCallLog()) {
                is Success -> {
                    mutableCallLogNumbers.postValue(Ready(result.value))
                }
                is Failed -> {
                    Timber.w(result.exception)
                    mutableCallLogNumbers.postValue(Failure)
                }
            }
        }
    }

    fun searchContact(number: String) {
        launch {
            mutableSearchResult.postValue(Loading)

            when (val result = searchContact.search(number)) {
                is Success -> {
                    mutableSearchResult.postValue(Ready(result.value))
                }
                is Failed -> {
                    Timber.w(result.exception)
                    // Only a DisconnectedException records an offline event; any other error just
                    // posts Failure.
                    if (result.exception is DisconnectedException) logOffline("Load contact - device is offline")
                    mutableSearchResult.postValue(Failure)
                }
            }
        }
    }

    fun loadContacts() {
        launch {
            mutableCallLog.postValue(Loading)

            when (val result = loadContacts.getContactEntries()) {
                is Success -> {
                    mutableCallLog.postValue(Ready(result.value))
                }
                is Failed -> {
                    Timber.w(result.exception)
                    mutableCallLog.postValue(Failure)
                }
            }
        }
    }

    fun loadCountryCode(formattedNumber: FormattedNumber) {
        launch {
            // Every result other than Success, including a failure, still posts a CallLogNumber
            // with a null country code, so the caller always gets the number back.
            when (val result = loadDefaultRegion.getRegion()) {
                is Success -> {
                    mutableCallLogNumberState.postValue(
                        CallLogNumberState.CallLogNumber(formattedNumber, defaultCountryCode = result.value.countryCode)
                    )
                }
                else -> {
                    mutableCallLogNumberState.postValue(CallLogNumberState.CallLogNumber(formattedNumber, defaultCountryCode = null))
                }
            }
        }
    }

    /**
     * The screen state for one chosen number: Loading, or the number with its default country
     * code, which is null when the region lookup did not succeed.
     */
    sealed class CallLogNumberState {
        object Loading : CallLogNumberState()
        data class CallLogNumber(
            val callLogNumber: FormattedNumber,
            val defaultCountryCode: Int?,
        ) : CallLogNumberState()
    }
}
