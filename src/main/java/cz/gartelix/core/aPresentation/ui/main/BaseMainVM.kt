package cz.gartelix.core.aPresentation.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callblock.domain.NumbersTotalSource
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.aPresentation.ui.BaseVM
import kotlinx.coroutines.launch

/**
 * Base ViewModel for main screens.
 *
 * @param databaseContent Source of the database content state.
 * @param worker Helper class for scheduling work.
 */
abstract class BaseMainVM(
    private val databaseContent: NumbersTotalSource,
    private val worker: WorkHelper,
) : BaseVM() {

    /**
     * State of the database content that shows whether it has changed.
     */
    sealed class DatabaseContentState {
        /** The content has not changed. */
        data class Unchanged(val value: Int) : DatabaseContentState()

        /** The content has changed. */
        data class Changed(val oldValue: Int, val newValue: Int) : DatabaseContentState()
    }

    /** Mutable LiveData for the state of the database content. */
    private val mutableContentState = MutableLiveData<DatabaseContentState>()

    /** LiveData for the state of the database content. */
    val contentState: LiveData<DatabaseContentState> = mutableContentState

    /**
     * Schedules the background work through [worker].
     */
    fun triggerWork() {
        // This runs in a launched coroutine, so returning from this call does not mean the work is
        // already enqueued.
        launch {
            worker.enqueueTokenRefresh()
        }
    }

    /**
     * Checks if the database content has changed.
     * Posts a new value to the [contentState].
     */
    fun refreshContentState() {
        launch {
            val count = databaseContent.getNumbersTotal()

            // Posted, as the scope runs off the main thread. For example, 5 and 5 give
            // Unchanged(5), while 5 and 7 give
            // Changed(5, 7).
            mutableContentState.postValue(if (count.oldValue == count.newValue) {
                DatabaseContentState.Unchanged(count.oldValue)
            } else {
                DatabaseContentState.Changed(count.oldValue, count.newValue)
            })
        }
    }
}
