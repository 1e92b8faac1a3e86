/*
 * Runs the blacklist screens: it loads the whole list or one entry, and it adds, edits and deletes
 * entries through injected use cases. Each outcome is published as LiveData. Every public action
 * launches a coroutine. The load, add and update actions post Loading before calling their use
 * case, then a success or failure state after it. A successful add or update enqueues background
 * work to sync the entry, and also to report the number when shareWithCommunity is set. Edits act
 * on selectedBlacklist, so setSelectedBlacklist must run before updateSelectedBlacklist. Deletions
 * are staged in pendingBlacklists and committed as one batch by deletePendingBlacklists.
 */
package cz.gartelix.core.aPresentation.ui.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.callblock.domain.AddBlacklistUseCase
import app.callblock.domain.BlacklistUpdater
import app.callblock.domain.BlacklistRemover
import app.callblock.domain.BlacklistResolver
import app.callblock.domain.BlacklistSource
import app.callblock.domain.BlacklistSyncAction
import app.model.FeedbackSubmitWork
import app.result.Success as WorkSuccess

import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.exceptions.NumberExistsInBlacklistException
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.database.models.LogType
import cz.gartelix.core.dFramework.network.exceptions.DisconnectedException
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

import kotlinx.coroutines.launch

import timber.log.Timber

class BlacklistVM(
    private val loadBlacklist: BlacklistSource,
    private val loadBlacklistItem: BlacklistResolver,
    private val deleteBlacklist: BlacklistRemover,
    private val downloadBlacklist: BlacklistSyncAction,
    private val addBlacklist: AddBlacklistUseCase,
    private val updateBlacklist: BlacklistUpdater,
    private val workHelper: WorkHelper
) : BaseVM(){
    /**
     * The entry being edited. While it is null, updateSelectedBlacklist does nothing and posts no
     * state.
     */
    private var selectedBlacklist: Blacklist? = null

    /**
     * Each private mutable holder is paired with a read-only view. Values go through postValue, so
     * they can be set from any thread.
     */
    private val listState: MutableLiveData<WorkState<List<Blacklist>>> = MutableLiveData()
    val listStateView: LiveData<WorkState<List<Blacklist>>> = listState

    private val addState: MutableLiveData<AddBlacklistState> = MutableLiveData()
    val addStateView: LiveData<AddBlacklistState> = addState

    private val updateState: MutableLiveData<WorkState<Blacklist>> = MutableLiveData()
    val updateStateView: LiveData<WorkState<Blacklist>> = updateState

    /**
     * Only a failed batch deletion posts here. A successful deletion posts nothing.
     */
    private val deleteState: MutableLiveData<WorkState<Blacklist>> = MutableLiveData()
    private val deleteStateView: LiveData<WorkState<Blacklist>> = deleteState

    private val itemState: MutableLiveData<WorkState<Blacklist>> = MutableLiveData()
    val itemStateView: LiveData<WorkState<Blacklist>> = itemState

    /**
     * Entries staged for deletion, kept in insertion order. Adding an entry equal to one already
     * staged keeps a single copy.
     */
    private val pendingBlacklists = LinkedHashSet<Blacklist>()

    /**
     * Posts Loading, then either WorkSuccess with every entry or a bare Failure. The exception is
     * only logged and never reaches observers.
     */
    fun loadBlacklists() {
        launch {
            listState.postValue(Loading)
            when (val result = loadBlacklist.getAll()) {
                is Success ->  listState.postValue(WorkSuccess(result.value))
                is Failed -> {
                    Timber.w(result.exception)
                    listState.postValue(Failure)
                }
            }
        }
    }

    /**
     * Same Loading, success or failure sequence as loadBlacklists, for the single entry resolved
     * from the formatted number.
     */
    fun loadBlacklistItem(formattedNumber: FormattedNumber) {
        launch {
            itemState.postValue(Loading)
            when(val result = loadBlacklistItem.resolve(formattedNumber)) {
                is Success -> itemState.postValue(WorkSuccess(result.value))
                is Failed -> {
                    Timber.w(result.exception)
                    itemState.postValue(Failure)
                }
            }
        }
    }

    fun setSelectedBlacklist(blacklist: Blacklist?) {
        selectedBlacklist = blacklist
    }

    fun getSelectedBlacklist() = selectedBlacklist

    /**
     * Writes the new values into the selected object in place before calling update. Anyone
     * holding that reference sees the changes even if the update fails. The type code is mapped
     * through NumberType.fromCode.
     */
    fun updateSelectedBlacklist(
        type: Int,
        name: String,
        comment: String,
        shareWithCommunity: Boolean
    ) {
        launch {
            selectedBlacklist?.let {
                it.name = name
                it.comment = comment
                it.shareWithCommunity = shareWithCommunity
                it.numberType = NumberType.fromCode(type)
                executeUpdateBlacklist(it)
            }
        }
    }

    /**
     * Runs the same update path for a given entry and ignores the returned result.
     */
    fun updateBlacklist(blacklist: Blacklist) {
        launch { executeUpdateBlacklist(blacklist) }
    }

    /**
     * The timestamp is taken when this call runs. The country code and national number are passed
     * on unchanged.
     */
    fun addBlacklistByNumber(
        countryCode: Int,
        nationalNumber: String,
        type: Int,
        name: String,
        comment: String,
        shareWithCommunity: Boolean) {
        launch {

           val input = AddBlacklistUseCase.AddBlacklistInput(
                timestamp = System.currentTimeMillis(),
                countryCode = countryCode,
                nationalNumber = nationalNumber,
                type = type,
                name = name,
                comment = comment,
                shareWithCommunity = shareWithCommunity
            )

            executeAddBlacklist(input)

        }
    }

    /**
     * Takes the country code and national number from the formatted number. The national number is
     * turned into a string with toString.
     */
    fun addBlacklistFromFormatted(
        formattedNumber: FormattedNumber,
        type: Int,
        name: String,
        comment: String,
        shareWithCommunity: Boolean) {
        launch {

            val input = AddBlacklistUseCase.AddBlacklistInput(
                timestamp = System.currentTimeMillis(),
                countryCode = formattedNumber.countryCode,
                nationalNumber = formattedNumber.nationalNumber.toString(),
                type = type,
                name = name,
                comment = comment,
                shareWithCommunity = shareWithCommunity
            )

            executeAddBlacklist(input)
        }
    }

    /**
     * Posts Loading, then calls the add use case. On success it may enqueue a community report,
     * then enqueues the sync, and only then posts Success. Failures are mapped: an existing number
     * gives AlreadyExists, while being offline logs an offline event and then gives Failure, like
     * any other error.
     */
    private suspend fun executeAddBlacklist(input: AddBlacklistUseCase.AddBlacklistInput) {
        Timber.d("executeAddBlacklist(): input $input")
        addState.postValue(AddBlacklistState.Loading)
        Timber.d("executeAddBlacklist(): loading")

        when (val result = addBlacklist.add(input)) {
            is Success -> {
                val blacklist = result.value
                Timber.d("executeAddBlacklist(): blacklist: $blacklist")
                if(input.shareWithCommunity) {
                    Timber.d("executeAddBlacklist(): sharing with community")
                    val feedback = Feedback(
                        comment = input.comment,
                        company = input.name,
                        type = input.type,
                        localeISO = blacklist.formattedNumber.regionCode
                    )
                    // Built from the raw input rather than the stored entry. For example,
                    // countryCode 420 and nationalNumber "123456789" give "+420123456789".
                    val number = "+${input.countryCode}${input.nationalNumber}"
                    workHelper.enqueueReportNumber(
                        FeedbackSubmitWork(feedback, number, input.type)
                    )
                }

                Timber.d("executeAddBlacklist(): enqueueing sync blacklist work")
                // The sync is enqueued whether or not the entry is shared.
                workHelper.enqueueBlacklist(blacklist)
                Timber.d("executeAddBlacklist(): success")
                addState.postValue(AddBlacklistState.Success(blacklist))
            }
            is Failed -> {
                Timber.w(result.exception)
                when(result.exception){
                    is NumberExistsInBlacklistException -> {
                        addState.postValue(AddBlacklistState.AlreadyExists)
                    }
                    is DisconnectedException -> {
                        logOfflineAction("Add to blacklist - device is offline")
                        addState.postValue(AddBlacklistState.Failure)
                    }
                    else -> addState.postValue(AddBlacklistState.Failure)
                }
            }
        }
    }

    /**
     * Returns the use case result unchanged. The report is built from the entry that was passed
     * in, with its originalNumber, while the sync and the posted state use the entry the updater
     * returned.
     */
    private suspend fun executeUpdateBlacklist(blacklist: Blacklist) : Result<Blacklist, Exception> {

        updateState.postValue(Loading)

        return when (val result = updateBlacklist.update(blacklist)) {
            is Success -> {
                val resBlacklist = result.value
                // The sharing check reads the flag of the entry that was passed in, not of the
                // returned entry.
                if(blacklist.shareWithCommunity) {
                    workHelper.enqueueReportNumber(
                        FeedbackSubmitWork(
                            Feedback(
                                comment = blacklist.comment,
                                company = blacklist.name,
                                type = blacklist.numberType.code,
                                localeISO = blacklist.formattedNumber.regionCode
                            ),
                            number = blacklist.formattedNumber.originalNumber,
                            numberTypeCode = blacklist.numberType.code
                        )
                    )
                }
                workHelper.enqueueBlacklist(resBlacklist)
                updateState.postValue(WorkSuccess(resBlacklist))
                result
            }
            is Failed -> {
                Timber.w(result.exception)
                updateState.postValue(Failure)
                result
            }
        }
    }

    /**
     * Only stages the entry. Nothing is deleted until deletePendingBlacklists runs.
     */
    fun addPendingBlacklist(blacklist: Blacklist) {
        pendingBlacklists.add(blacklist)
    }

    /**
     * Unstages an entry. An entry that is not staged leaves the set unchanged.
     */
    fun removePendingBlacklist(blacklist: Blacklist) {
        pendingBlacklists.remove(blacklist)
    }

    /**
     * With no staged entries this returns without posting anything. On success the removed entries
     * are enqueued for sync and taken out of the set, but no success state is posted. On failure
     * the set keeps them, so a later call retries the same entries.
     */
    fun deletePendingBlacklists() {
        launch {
            if (pendingBlacklists.isEmpty()) return@launch

            val blacklistsCopy = pendingBlacklists.toList()

            // The snapshot is taken before the suspending removal, so the same items are removed,
            // enqueued for sync and taken off the pending set even if it changes meanwhile.
            when(val result = deleteBlacklist.removeAll(blacklistsCopy)) {
                is Success -> result.value.run {
                    workHelper.enqueueBlacklists(blacklistsCopy)
                    pendingBlacklists.removeAll(blacklistsCopy)
                }
                is Failed -> {
                    Timber.w(result.exception)
                    deleteState.postValue(Failure)
                }
            }
        }
    }

    /**
     * Records the message through BaseVM's logEvent under the OFFLINE log type.
     */
    private suspend fun logOfflineAction(message: String) {
        logEvent(LogType.OFFLINE, message)
    }

    /**
     * Asks the sync action to pull the blacklist.
     */
    fun downloadBlacklists() {
        launch {
            // A successful sync emits nothing, and a failure is only logged, so the UI gets no
            // state from this call.
            when(val result = downloadBlacklist.syncBlacklist()){
                is Success -> {  }
                is Failed -> { Timber.w(result.exception) }
            }
        }
    }

    /**
     * Kept apart from WorkState so that observers of adds can tell a duplicate number,
     * AlreadyExists, from any other Failure.
     */
    sealed class AddBlacklistState {
        object Loading : AddBlacklistState()
        data class Success(val blacklist: Blacklist) : AddBlacklistState()
        object AlreadyExists : AddBlacklistState()
        object Failure : AddBlacklistState()
    }
}
