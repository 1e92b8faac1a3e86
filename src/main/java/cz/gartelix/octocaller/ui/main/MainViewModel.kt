package cz.gartelix.octocaller.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.aPresentation.helpers.WorkHelper
import cz.gartelix.core.aPresentation.ui.main.BaseMainVM
import kotlinx.coroutines.launch
import app.callblock.domain.NumbersTotalSource
import app.callblock.domain.EnabledChecker
import app.callblock.domain.RegisterContract

class MainViewModel(
    private val showLoginDialog: EnabledChecker,
    private val loadDeviceId: RegisterContract,
    databaseContent: NumbersTotalSource,
    worker: WorkHelper
) : BaseMainVM(
    databaseContent,
    worker
) {

    private val mutableLoginState = MutableLiveData<Boolean>()

    val loginState: LiveData<Boolean> = mutableLoginState

    /**
     * postValue accepts the result from the coroutine on any thread. True makes MainActivity show
     * the login dialog, and false shows nothing.
     */
    fun requestLoginDialog() {
        launch {
            mutableLoginState.postValue(
                showLoginDialog.isEnabled()
            )
        }
    }
}
