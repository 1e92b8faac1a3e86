package contactform

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.LogFeedbackData
import cz.gartelix.core.aPresentation.helpers.WorkHelper

/**
 * The contact form: checks a message and hands a complete one to WorkHelper, whose worker sends it
 * to the server's log feedback in the background. Each check's outcome is one event.
 */
class ContactViewModel(private val workHelper: WorkHelper) : ViewModel() {

    enum class ContactEvent { TOPIC_NOT_SELECTED, INVALID_EMAIL, EMPTY_MESSAGE, SUCCESS }

    /** The app the message comes from; it picks the work that sends it. */
    enum class ContactSource { OCTOCALLER }

    private val events = MutableLiveData<ContactEvent>()

    fun events(): LiveData<ContactEvent> = events

    /**
     * The app's version code and name go into the request's User-Agent; the topic, e-mail and
     * message into its form fields; the device information heads the log, which is attached only
     * when includeLog is set.
     */
    fun sendContactForm(
        versionCode: Int,
        versionName: String,
        topicId: Int,
        email: String,
        message: String,
        source: ContactSource,
        deviceInfo: String,
        includeLog: Boolean
    ) {
        events.value = when {
            topicId == -1 -> ContactEvent.TOPIC_NOT_SELECTED
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ContactEvent.INVALID_EMAIL
            message.isEmpty() -> ContactEvent.EMPTY_MESSAGE
            else -> {
                val feedback = LogFeedbackData(includeLog, deviceInfo, versionCode, versionName, topicId, email, message)
                when (source) {
                    ContactSource.OCTOCALLER -> workHelper.enqueueOctoLogFeedback(feedback)
                }
                ContactEvent.SUCCESS
            }
        }
    }
}
