package tutorial

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.core.aPresentation.ui.BaseVM

/**
 * The first-run tutorial: it is done once the app holds the permissions the call screening needs
 * and may draw its overlay over other apps. Both methods are called on the main thread.
 */
class TutorialViewModel(private val application: Application) : BaseVM() {

    private val mutableShowTutorialState = MutableLiveData<Boolean>()

    /**
     * True when the tutorial is done and the main content can show, false while it is needed.
     */
    val showTutorialState: LiveData<Boolean> = mutableShowTutorialState

    private val mutableState = MutableLiveData<WorkState<Unit>>()

    /**
     * The outcome of proceed: Success ends the tutorial, Failure lets the user try again.
     */
    val state: LiveData<WorkState<Unit>> = mutableState

    fun refreshContentState() {
        mutableShowTutorialState.value = isDone()
    }

    fun proceed() {
        mutableState.value = if (isDone()) Success(Unit) else Failure
    }

    private fun isDone() = PermissionHelper.hasRequiredPermissions(application) &&
        PermissionHelper.hasOverlayPermission(application)
}
