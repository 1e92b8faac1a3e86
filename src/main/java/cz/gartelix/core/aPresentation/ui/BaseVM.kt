/*
 * Base view model that is its own coroutine scope on Dispatchers.Default with a SupervisorJob, so
 * one failing child does not cancel the others; onCleared cancels that scope. logEvent suspends
 * while WriteLogUseCase, taken from Koin, writes the entry.
 */
package cz.gartelix.core.aPresentation.ui

import androidx.lifecycle.ViewModel
import cz.gartelix.core.dFramework.database.models.LogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.callblock.domain.WriteLogUseCase

abstract class BaseVM : ViewModel(), CoroutineScope, KoinComponent {

    private val logService by inject<WriteLogUseCase>()
    private val job: Job = SupervisorJob()
    private val context = Dispatchers.Default + job

    override val coroutineContext get() = context

    override fun onCleared() {
        coroutineContext.cancel()
        super.onCleared()
    }

    protected suspend fun logEvent(type: LogType, message: String) {
        logService.writeLog(WriteLogUseCase.LogInput(type, message))
    }

}
