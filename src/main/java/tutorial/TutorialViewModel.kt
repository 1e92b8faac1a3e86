package tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callblock.domain.AnonymousRegisterAction
import app.callblock.domain.AccessTokenChecker
import app.result.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.BaseVM
import kotlinx.coroutines.launch

/**
 * The first-run tutorial. Finishing it signs the device in anonymously through
 * [anonymousRegistration]; the main content shows once such a sign-in is stored, which
 * [accessTokenChecker] tells.
 */
class TutorialViewModel(
    private val anonymousRegistration: AnonymousRegisterAction,
    private val accessTokenChecker: AccessTokenChecker
) : BaseVM() {

    private val mutableShowTutorialState = MutableLiveData<Boolean>()

    /**
     * True when the main content can show, false while the tutorial is still to be done.
     */
    val showTutorialState: LiveData<Boolean> = mutableShowTutorialState

    private val mutableState = MutableLiveData<WorkState<Unit>>()

    /**
     * The sign-in that proceed starts: Loading, then Success or Failure.
     */
    val state: LiveData<WorkState<Unit>> = mutableState

    fun refreshContentState() {
        launch {
            mutableShowTutorialState.postValue(accessTokenChecker.hasAccessToken())
        }
    }

    fun proceed() {
        launch {
            mutableState.postValue(Loading)
            val result = anonymousRegistration.registerAnonymously()
            mutableState.postValue(if (result is cz.gartelix.core.Success) Success(Unit) else Failure)
        }
    }
}
