/*
 * Wraps a platform TimePicker whose time and change listener can be set before or after its view
 * exists. setTime and setTimeListener store their arguments and also apply them to the live view
 * when it is already a TimePicker. onViewCreated applies the stored values once the view is
 * created. After creation, the view tree is walked to hide image buttons and relabel the AM/PM
 * radio buttons with app strings.
 */
package cz.gartelix.octocaller.ui.view.timePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TimePicker
import cz.gartelix.core.aPresentation.ui.BaseFragment
import cz.gartelix.octocaller.R
import databinding.TimePickerBinding
import java.util.Locale

/**
 * Time picker fragment with time listener
 */
class TimePickerFragment : BaseFragment<TimePickerBinding>() {

    private var hour = 0
    private var minute = 0

    private var timeListener: TimePicker.OnTimeChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView(TimePickerBinding.inflate(inflater, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as? TimePicker)?.apply {
            // The listener is attached before the time is set, so it may be called with the stored
            // time.
            setOnTimeChangedListener(timeListener)
            setIs24HourView(is24Hour)
            // The qualified names are needed because inside apply, hour and minute resolve to the
            // TimePicker's own properties.
            setTime(this@TimePickerFragment.hour, this@TimePickerFragment.minute)
        }
        updateRadioLabels(view)
    }

    // Hides image buttons and relabels the AM/PM radio buttons of the picker
    private fun updateRadioLabels(view: View) {
        (view as? ViewGroup)?.apply {
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                // Depth-first, so nested buttons anywhere in the picker are reached.
                updateRadioLabels(child)
                if (child is ImageButton) {
                    child.visibility = View.GONE
                }

                if (child is RadioButton) {
                    // Only the button named android:id/pm_label counts as PM; when the context is
                    // null, isPm is false and the AM text is used.
                    val isPm = context?.resources?.getResourceName(child.id) == "android:id/pm_label"
                    child.text = getString(if (isPm) R.string.pm else R.string.am)
                }
            }
        }
    }

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute

        (view as? TimePicker)?.apply {
            // Inside apply, this refers to the TimePicker, so these lines update the visible
            // picker.
            this.hour = hour
            this.minute = minute
        }
    }

    fun setTimeListener(listener: TimePicker.OnTimeChangedListener) {
        timeListener = listener

        (view as? TimePicker)?.apply {
            setOnTimeChangedListener(listener)
        }
    }

    private companion object {

        /**
         * Evaluated once; only an exact match of the default locale to these four gives a 12-hour
         * view, so, for example, en_AU gets 24-hour.
         */
        private val is24Hour: Boolean =
            when (Locale.getDefault()) {
                Locale.US, Locale.CANADA, Locale.UK, Locale.ENGLISH -> false
                else -> true
            }
    }
}
