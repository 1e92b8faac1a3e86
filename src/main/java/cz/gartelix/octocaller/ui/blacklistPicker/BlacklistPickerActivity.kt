/*
 * Shows the user's contacts or call-log entries so one can be picked for blacklisting. The picker
 * type arrives in the intent extras written by createArgs. It decides which permission-gated
 * loader runs, the action bar title, the empty-state text and the source key handed on with the
 * pick. Tapping an entry builds a Blacklist and opens AddNumberActivity through the launcher. Its
 * result goes back to the caller as the "blacklist" extra, which BlacklistPickerActivityContract
 * reads.
 */
package cz.gartelix.octocaller.ui.blacklistPicker

import app.ui.blacklist.NumberPickerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.callLog.CallLogVM
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.BaseActivityOcto
import cz.gartelix.octocaller.ui.addNumber.AddNumberActivity
import cz.gartelix.octocaller.ui.addNumber.AddNumberActivityContract
import app.ui.binding.ListBinding
import app.android.observeData
import models.BlacklistPickerType
import cz.gartelix.core.aPresentation.models.CallLogEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.Success

class BlacklistPickerActivity : BaseActivityOcto<ListBinding>() {

    companion object {
        private const val BLACKLIST_PICKER_TYPE = "blacklist_picker_type"

        fun createArgs(type: BlacklistPickerType): Bundle {
            return Bundle().apply {
                putSerializable(BLACKLIST_PICKER_TYPE, type)
            }
        }
    }

    /**
     * Stays null when the extra is missing or of another type; then nothing is loaded and tapping
     * an entry throws.
     */
    private var type: BlacklistPickerType? = null

    private val callLogViewModel: CallLogVM by viewModel()

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. Every result callback sets RESULT_OK and closes the picker.
     */
    private val launcher = registerForActivityResult(AddNumberActivityContract()) { blacklist ->
        setResult(RESULT_OK, Intent().apply {
            putExtra("blacklist", blacklist)
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ListBinding.inflate(layoutInflater)
        setViewBindingWithLoading(binding)

        observeData(callLogViewModel.callLog) {
            displayWorkState(it)
        }

        (intent?.getSerializableExtra(BLACKLIST_PICKER_TYPE) as? BlacklistPickerType)
            ?.let { value ->
                type = value
                when (value) {
                    // Each loader runs only inside the matching permission helper's callback.
                    BlacklistPickerType.CONTACT -> runWithContactsPermission {
                        callLogViewModel.loadContacts()
                    }
                    BlacklistPickerType.CALL_LOG -> runWithCallLogPermission {
                        callLogViewModel.loadCallLogForBlacklist()
                    }
                }

                supportActionBar?.apply {
                    title = getString(value.titleRes)
                    setDisplayHomeAsUpEnabled(true)
                }
            }

        // First access creates the lazy adapter; its click callback reads type at click time,
        // after it has been set above.
        views.recyclerView.adapter = adapter
    }

    private val adapter by lazy {
        NumberPickerAdapter(this) {
            // Each pick becomes a SUSPICIOUS Blacklist with the current time in milliseconds as
            // first argument, an empty third field, and the entry's name, photo and formatted
            // number; the string key passed alongside depends on the picker type.
            launcher.launch(
                AddNumberActivity.createArgs(
                    Blacklist(
                        System.currentTimeMillis(),
                        it.name,
                        "",
                        it.photoUri,
                        NumberType.SUSPICIOUS,
                        it.formattedNumber
                    ),
                    when (type) {
                        BlacklistPickerType.CONTACT -> "blacklist_number_contact"
                        BlacklistPickerType.CALL_LOG -> "blacklist_number_call_log"
                        else -> throw Exception("Blacklist picker type not selected.")
                    }
                )
            )
        }
    }

    private fun displayWorkState(data: WorkState<List<CallLogEntry>>) {
        setLoadingVisible(data is Loading)
        if (data is Success) {
            // An empty list shows the no-data group with type-specific text and leaves the
            // adapter's entries untouched.
            if (data.value.isEmpty()) {
                views.groupNoData.isVisible = true
                type?.let { pickerType ->
                    views.emptyText.text = getString(
                        when (pickerType) {
                            BlacklistPickerType.CONTACT -> R.string.blacklist_number_contact_empty
                            BlacklistPickerType.CALL_LOG -> R.string.blacklist_number_call_log_empty
                        }
                    )
                }
            } else {
                adapter.setEntries(data.value)
            }
        } else if (data is Failure) {
            // Failure shows the no-data group without setting emptyText; nothing here hides the
            // group again.
            views.groupNoData.isVisible = true
        }
    }
}
