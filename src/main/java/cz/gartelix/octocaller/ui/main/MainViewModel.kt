/*
 * Adds a login-dialog flag to BaseMainVM. requestLoginDialog asks LoginDialogChecker in a
 * coroutine and posts the boolean to loginState, which MainActivity observes to decide whether to
 * show the dialog.
 */
package cz.gartelix.octocaller.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.aPresentation.ui.main.BaseMainVM
import kotlinx.coroutines.launch
import app.callblock.domain.NumbersTotalSource
import app.callblock.domain.LoginDialogChecker
import app.callblock.domain.DeviceIdLoader

class MainViewModel(
    private val showLoginDialog: LoginDialogChecker,
    private val loadDeviceId: DeviceIdLoader,
    databaseContent: NumbersTotalSource,
    worker: WorkHelper
) : BaseMainVM(
    databaseContent,
    worker
) {

    /**
     * The mutable holder stays private, and loginState exposes it read-only.
     */
    private val mutableLoginState = MutableLiveData<Boolean>()

    val loginState: LiveData<Boolean> = mutableLoginState

    fun requestLoginDialog() {
        launch {
            // postValue can be called from any thread, so the result is delivered whichever
            // dispatcher the coroutine runs on.
            mutableLoginState.postValue(
                showLoginDialog.shouldShowLoginDialog()
            )
        }
    }
}
