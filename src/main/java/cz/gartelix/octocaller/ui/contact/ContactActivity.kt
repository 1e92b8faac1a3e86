/*
 * Shows a contact form with a topic spinner, an email field, a message field and a checkbox for
 * attaching device info, and sends the entered values to ContactViewModel when the submit button
 * is pressed. The view model reports the outcome through events, which onCreate subscribes to and
 * handleEvent turns into a toast, an email field error, or closing the screen.
 */
package cz.gartelix.octocaller.ui.contact

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import cz.gartelix.core.aPresentation.extensions.views.bindCountChanged
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.view.dialog.ShareLogDialog
import contactform.ContactViewModel
import contactform.TopicAdapter
import app.android.observeData
import app.android.showToastRes
import app.ui.binding.ContactFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import model.Topic

class ContactActivity : BaseActivityOcto<ContactFormBinding>() {

    private val viewModel: ContactViewModel by viewModel()

    /**
     * Lazy, so getString runs only on first use inside onCreate, when the Activity already has a
     * context. Entry -1 is the placeholder prompt, and ids 1 to 6 are the real topics.
     */
    private val topicAdapter by lazy {
        val list = listOf(
            Topic(-1, getString(R.string.co_select_topic)),
            Topic(1, getString(R.string.co_database_issues)),
            Topic(2, getString(R.string.co_general_questions)),
            Topic(3, getString(R.string.co_payment_trial)),
            Topic(4, getString(R.string.co_app_malfunction)),
            Topic(5, getString(R.string.co_improvement_ideas)),
            Topic(6, getString(R.string.co_other))
        )

        TopicAdapter(this, R.layout.layout_spinner_item, R.layout.layout_spinner_dropdown_item, list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setViewBinding(ContactFormBinding.inflate(layoutInflater))
        setupToolbar()
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_back
            )
        )

        // Subscribes before any click listener exists, so every result of sendContactForm reaches
        // handleEvent.
        observeData(viewModel.events()) { handleEvent(it) }

        applyToViews {
            linkText.setOnClickListener {
                ShareLogDialog(supportFragmentManager)
            }

            submitButton.setOnClickListener {
                // Clears the previous error first, so it shows again only if a new INVALID_EMAIL
                // event arrives.
                inputEmail.error = null

                // When the checkbox is unchecked, an empty string is sent, and the same checked
                // flag goes out as the last argument.
                var deviceInfo: String = ""
                if (rememberCheckBox.isChecked) {
                    deviceInfo = PermissionHelper.getDeviceInfo(this@ContactActivity)
                }

                // Maps the selected item back to its numeric id by its string form, so the lookup
                // depends on that text matching an entry in the adapter's list.
                val topic = topicSpinner.selectedItem.toString()

                val topicId = topicAdapter.idOf(topic)

                viewModel.sendContactForm(
                    27395317,
                    "1.9.11",
                    topicId,
                    inputEmail.getPlainText(),
                    inputMessage.getPlainText(),
                    ContactViewModel.ContactSource.OCTOCALLER,
                    deviceInfo,
                    rememberCheckBox.isChecked
                )
            }

            // Refreshes the counter on each change, and the assignment further below shows 0
            // before any typing.
            inputMessage.bindCountChanged { count ->
                headerText.text = getString(R.string.max_message_length, count)
            }

            topicSpinner.adapter = topicAdapter

            headerText.text = getString(R.string.max_message_length, 0)
        }

        logEvent("contact_form_opened")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Makes the toolbar's up arrow act like the system back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun handleEvent(event: ContactViewModel.ContactEvent) {
        when (event) {
            // Validation failures are reported without closing the form, so the user can correct
            // the input and submit again.
            ContactViewModel.ContactEvent.TOPIC_NOT_SELECTED -> showToastRes(R.string.contact_topics_select_topic_empty)
            ContactViewModel.ContactEvent.INVALID_EMAIL -> viewBinding.inputEmail.error =
                getString(R.string.invalid_email)
            ContactViewModel.ContactEvent.EMPTY_MESSAGE -> showToastRes(R.string.empty_message)
            ContactViewModel.ContactEvent.SUCCESS -> {
                // Only on success is the form logged, confirmed and closed, and other events are
                // ignored.
                logEvent("contact_form_submited")
                showToastRes(R.string.message_sent)
                onBackPressed()
            }
            else -> { }
        }
    }

    private fun setupToolbar() {
        // With no toolbar in the layout, no action bar is set, so the safe calls on
        // supportActionBar in this class do nothing.
        findViewById<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                title = getString(R.string.message_title)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
