/*
 * Manages do-not-disturb time windows for the UI. Each public method logs its call, launches a
 * coroutine and calls one of the four injected operations. Except for updates, it reports the
 * outcome through a matching LiveData of WorkState. Callers observe listResult, addResult and
 * deleteResult. Values are published with postValue, so they can be set off the main thread, and
 * only the latest pending value reaches observers if several are posted before the main thread
 * runs.
 */
package cz.gartelix.octocaller.ui.doNotDisturb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import app.callblock.domain.DoNotDisturbEditor
import usecase.DoNotDisturbRemover
import app.callblock.domain.DoNotDisturbSource
import app.callblock.domain.DoNotDisturbWriter
import kotlinx.coroutines.launch
import timber.log.Timber

class DoNotDisturbViewModel(
    private val add: DoNotDisturbWriter,
    private val delete: DoNotDisturbRemover,
    private val load: DoNotDisturbSource,
    private val update: DoNotDisturbEditor,
) : BaseVM() {

    /**
     * Each mutable holder is private and exposed only as read-only LiveData, so only this class
     * can publish states.
     */
    private val listResultMutable = MutableLiveData<WorkState<List<DoNotDisturb>>>()
    val listResult: LiveData<WorkState<List<DoNotDisturb>>> = listResultMutable

    private val addResultMutable = MutableLiveData<WorkState<DoNotDisturb>>()
    val addResult: LiveData<WorkState<DoNotDisturb>> = addResultMutable

    private val deleteResultMutable = MutableLiveData<WorkState<DoNotDisturb>>()
    val deleteResult: LiveData<WorkState<DoNotDisturb>> = deleteResultMutable

    fun loadDoNotDisturb() {
        Timber.tag("DnD").d("loadDoNotDisturb()")
        launch {
            // Loading is posted before the fetch so observers can show progress; since postValue
            // coalesces pending values, a fast fetch may replace it before it is ever delivered.
            listResultMutable.postValue(Loading)
            val result = load.getAll()
            if (result is Success) {
                val disturbs = result.value
                listResultMutable.postValue(app.result.Success(disturbs))
            }
            // If the result is neither Success nor Failed, listResult stays at Loading.
            if (result is Failed) {
                // The exception is only logged; observers receive the bare Failure state with no
                // error detail.
                result.exception.run {
                    Timber.e(this)
                    listResultMutable.postValue(Failure)
                }
            }
        }
    }

    fun addDoNotDisturb(fromH: Int, fromM: Int, toH: Int, toM: Int) {
        Timber.tag("DnD").d("addDoNotDisturb(): $fromH:$fromM - $toH:$toM")
        launch {
            // The hours and minutes are passed through unchecked, so values such as 22, 0, 6, 30
            // are stored exactly as given. The current epoch milliseconds go in as the first
            // argument, so two adds in the same millisecond get the same value there.
            val disturb = DoNotDisturb(
                System.currentTimeMillis(),
                fromH, fromM, toH, toM
            )
            val result = add.save(disturb)
            if (result is Success) {
                val addedDisturb = result.value
                Timber.tag("DnD").d("addDoNotDisturb(): success")
                addResultMutable.postValue(app.result.Success(addedDisturb))
            }
            if (result is Failed) {
                result.exception.run {
                    Timber.e(this)
                    addResultMutable.postValue(Failure)
                }
            }
        }
    }

    fun updateDoNotDisturb(doNotDisturb: DoNotDisturb) {
        Timber.tag("DnD").d("updateDoNotDisturb(): $doNotDisturb")
        launch {
            // Unlike add and delete, the edit outcome is only logged and no LiveData changes, so
            // observers are never told whether the update succeeded.
            val result = update.edit(doNotDisturb)
            if (result is Success) {
                Timber.tag("DnD").d("updateDoNotDisturb(): success")
            }
            if (result is Failed) {
                result.exception.run {
                    Timber.e(this)
                }
            }
        }
    }

    fun deleteDoNotDisturb(doNotDisturb: DoNotDisturb) {
        Timber.tag("DnD").d("deleteDoNotDisturb(): $doNotDisturb")
        launch {
            // deleteResult carries the value returned by remove on success, not the argument
            // passed in.
            val result = delete.remove(doNotDisturb)
            if (result is Success) {
                val deletedDisturb = result.value
                Timber.tag("DnD").d("deleteDoNotDisturb(): success")
                deleteResultMutable.postValue(app.result.Success(deletedDisturb))
            }
            if (result is Failed) {
                result.exception.run {
                    Timber.e(this)
                    deleteResultMutable.postValue(Failure)
                }
            }
        }
    }
}
