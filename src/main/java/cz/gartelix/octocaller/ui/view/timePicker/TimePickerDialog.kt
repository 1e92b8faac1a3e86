/*
 * Shows a two-tab dialog for picking a start and end time and reports the four values through
 * onDone when confirmed. The constructor seeds the times from an optional DoNotDisturb, or uses
 * 0:00 to 7:30, and then shows itself at once. When the view is created, each tab's fragment gets
 * its starting time and a listener that writes picked values back into this dialog's fields.
 * onDone reads those fields. A click on the container first moves to the second tab and then
 * finishes, and the caller's dismiss callback runs on every dismissal.
 */
package cz.gartelix.octocaller.ui.view.timePicker

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cz.gartelix.core.aPresentation.extensions.views.addPageSelectedListener
import cz.gartelix.core.aPresentation.ui.BaseDialogFragment
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.octocaller.R
import app.ui.binding.TimeRangePickerBinding

/**
 * Dialog for picking a time range ("from" and "to" times), shown right after construction
 */
class TimePickerDialog(
    activity: FragmentActivity,
    private val onDone: (fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) -> Unit,
    onDismiss: () -> Unit,
    disturb: DoNotDisturb? = null
) : BaseDialogFragment<TimeRangePickerBinding>() {

    private val onDismissCallback: () -> Unit = onDismiss

    private var fromHour = 0
    private var fromMinute = 0
    private var toHour = 7
    private var toMinute = 30

    /**
     * show() only commits a fragment transaction, so onViewCreated runs later, after the property
     * initialisers below have run.
     */
    init {
        if (disturb != null) {
            fromHour = disturb.fromHour
            fromMinute = disturb.fromMinute
            toHour = disturb.toHour
            toMinute = disturb.toMinute
        }
        show(activity.supportFragmentManager, TAG)
    }

    /**
     * Lazy so that it is built on first use in onViewCreated, when the fragment is attached;
     * childFragmentManager throws if it is read earlier.
     */
    private val adapter: TimePickerAdapter by lazy {
        TimePickerAdapter(activity, childFragmentManager)
    }

    // While set, the first confirm click switches to the second tab instead of finishing
    private var useDefaultRange = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView(TimeRangePickerBinding.inflate(inflater, container, false))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        applyToViews {
            pager.adapter = adapter
            tabs.setupWithViewPager(pager)
            // Any tab change, whether from tapping a tab or from the click handler below, sets the
            // range message and turns off the first-click advance, so the next click finishes.
            pager.addPageSelectedListener {
                label.text = getString(R.string.msg_range)
                useDefaultRange = false
            }
            // Example: opened on the "from" tab, the first click moves to tab 1, and a second
            // click dismisses and reports all four times.
            container.setOnClickListener {
                if (useDefaultRange) {
                    label.text = getString(R.string.msg_range)
                    pager.currentItem = 1
                    useDefaultRange = false
                } else {
                    dismiss()
                    onDone(fromHour, fromMinute, toHour, toMinute)
                }
            }
        }

        // A time the user never touches is reported as it was seeded, because onDone reads only
        // these fields.
        adapter.fragments.apply {
            get(0).apply {
                setTime(fromHour, fromMinute)
                setTimeListener { _, h, m ->
                    fromHour = h
                    fromMinute = m
                }
            }
            get(1).apply {
                setTime(toHour, toMinute)
                setTimeListener { _, h, m ->
                    toHour = h
                    toMinute = m
                }
            }
        }
    }

    /**
     * The caller's callback runs before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback()
        super.onDismiss(dialog)
    }

    private companion object {
        private const val TAG = "TimeRangePickerDialog"
    }
}
