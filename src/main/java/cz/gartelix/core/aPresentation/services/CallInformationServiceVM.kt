/*
 * Lets a service log messages without waiting: each call returns at once while logEvent runs in a
 * coroutine started with launch.
 */
package cz.gartelix.core.aPresentation.services

import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.LogType
import kotlinx.coroutines.launch

internal class CallInformationServiceVM : BaseVM() {
    fun logMessage(logType: LogType, message: String) {
        launch {
            logEvent(logType, message)
        }
    }
}
