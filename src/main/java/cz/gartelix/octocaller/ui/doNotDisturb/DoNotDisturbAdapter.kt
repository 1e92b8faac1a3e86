/*
 * A RecyclerView adapter that shows a list of do-not-disturb time ranges, one row each with an
 * active switch, a tappable time range, seven day toggles and a delete button. The adapter keeps
 * its own list, `disturbs`, whose positions match the adapter positions; callers fill it with
 * setDisturbs and change it with addDisturb and removeDisturb. Each edit in a row builds a new
 * DoNotDisturb, puts it in place of the old entry and passes it to onUpdate. The delete button
 * only calls onDelete, and the row stays until the caller calls removeDisturb. Entries are matched
 * by createdAt, so an edited copy still finds its row.
 */
package cz.gartelix.octocaller.ui.doNotDisturb

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ToggleSettingsBinding

import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.view.timePicker.TimePickerDialog

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

/**
 * The activity is used for resources and the inflater, and it hosts the TimePickerDialog.
 */
internal class DoNotDisturbAdapter(private val activity: FragmentActivity, private val onUpdate: (DoNotDisturb) -> Unit, private val onDelete: (DoNotDisturb) -> Unit) : RecyclerView.Adapter<DoNotDisturbAdapter.DoNotDisturbViewHolder>() {

    /**
     * Both labels are compared character by character against the formatted English time text in
     * getTimeRange to find the AM/PM part.
     */
    private val amLabel = activity.getString(R.string.co_am)
    private val pmLabel = activity.getString(R.string.co_pm)
    /**
     * Pixel size for the AbsoluteSizeSpan put on the AM/PM characters.
     */
    private val amPmTextSize = activity.resources.getDimensionPixelSize(R.dimen.time_am_pm_text_size)
    /**
     * The time text uses activeColor when the entry is active and inactiveColor otherwise.
     */
    private val activeColor = ContextCompat.getColor(activity, R.color.grey_50)
    private val inactiveColor = ContextCompat.getColor(activity, R.color.grey_400)
    private val disturbs = mutableListOf<DoNotDisturb>()

    // Layout inflater
    private val inflater = LayoutInflater.from(activity)


    override fun onBindViewHolder(holder: DoNotDisturbViewHolder, position: Int) {
        holder.bind(disturbs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoNotDisturbViewHolder {
        val binding = ToggleSettingsBinding.inflate(inflater, parent, false)
        return DoNotDisturbViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return disturbs.size
    }

    /**
     * The new entry goes to position 0, so the newest entry is shown first. onFirst runs only when
     * the list was empty before this call.
     */
    fun addDisturb(doNotDisturb: DoNotDisturb, onFirst: () -> Unit) {
        Timber.tag("DnD").d("add(): $doNotDisturb")
        disturbs.add(0, doNotDisturb)
        notifyItemInserted(0)
        if (disturbs.size == 1) {
            Timber.tag("DnD").d("add(): onFirst")
            onFirst()
        }
    }

    /**
     * onEmpty runs only when this call removes the last entry. If no entry has the same createdAt,
     * nothing changes and only a log line is written.
     */
    fun removeDisturb(doNotDisturb: DoNotDisturb, onEmpty: () -> Unit) {
        Timber.tag("DnD").d("remove(): $doNotDisturb")
        val index = findPosition(doNotDisturb)

        if (index >= 0) {
            Timber.tag("DnD").d("remove(): index $index")
            disturbs.removeAt(index)
            notifyItemRemoved(index)
            if (disturbs.isEmpty()) {
                Timber.tag("DnD").d("remove(): onFirst")
                onEmpty()
            }
        } else Timber.tag("DnD").d("remove(): index is out of range!")
    }

    /**
     * The given elements are copied into the adapter's own list, and every row is redrawn.
     */
    fun setDisturbs(doNotDisturb: List<DoNotDisturb>) {
        Timber.tag("DnD").d("addAll(): list $doNotDisturb")
        disturbs.clear()
        disturbs.addAll(doNotDisturb)
        notifyDataSetChanged()
    }

    // Index of the item with the same creation time, or -1
    private fun findPosition(doNotDisturb: DoNotDisturb): Int {
        // When several entries share a createdAt, the first one wins.
        disturbs.forEachIndexed { index, disturb ->
            if (disturb.createdAt == doNotDisturb.createdAt) return index
        }
        return -1
    }

    inner class DoNotDisturbViewHolder(private val views: ToggleSettingsBinding) : RecyclerView.ViewHolder(views.root) {
        fun bind(doNotDisturb: DoNotDisturb) {
            with(views) {
                // The object captured at bind may be older than the list entry, but removeDisturb
                // matches by createdAt, so the caller can still remove it.
                delete.setOnClickListener { onDelete(doNotDisturb) }
                // A reused row's listener is dropped first, so setting the state stores nothing.
                notificationSwitch.setOnCheckedChangeListener(null)
                notificationSwitch.isChecked = doNotDisturb.active
                timeRange.text = doNotDisturb.getTimeRange()
                timeRange.resolveTimeRangeColor(doNotDisturb.active)
                timeRange.setOnClickListener {
                    // The text stays disabled while the dialog is open, so a second tap cannot
                    // open another dialog. The dismiss callback enables it again.
                    timeRange.isEnabled = false
                    TimePickerDialog(activity, { fh: Int, fm: Int, th: Int, tm: Int ->
                        Timber.tag("DnD").d("TimePickerDialog: onDone() $fh:$fm  - $th:$tm")
                        // The entry is read from the list at callback time rather than from the
                        // bound object, so a switch or day change made after bind is kept.
                        val range = disturbs[bindingAdapterPosition].copy(fromHour = fh, fromMinute = fm, toHour = th, toMinute = tm)
                        timeRange.text = range.getTimeRange()
                        // Set attached list object
                        disturbs[bindingAdapterPosition] = range
                        Timber.tag("DnD").d("TimePickerDialog: onDone() $range")
                        onUpdate(range)
                    }, {
                        Timber.tag("DnD").d("TimePickerDialog: onDismiss()")
                        timeRange.isEnabled = true
                    }, disturbs[bindingAdapterPosition])
                }
                // This listener is attached only after isChecked has been set above, so binding
                // does not report an update.
                notificationSwitch.setOnCheckedChangeListener { _, isActive ->
                    timeRange.resolveTimeRangeColor(isActive)
                    // The new entry is built from the current list entry and the new switch state.
                    val range = DoNotDisturb(disturbs[bindingAdapterPosition], isActive)
                    disturbs[bindingAdapterPosition] = range
                    onUpdate(range)
                }
                resolveDayToggles(doNotDisturb)
                // daysToggle shows or hides both the expanded group and the delete button.
                daysToggle.setOnCheckedChangeListener { _, isChecked ->
                    expandGroup.visibility = if (isChecked) View.VISIBLE
                    else View.GONE
                    delete.visibility = if (isChecked) View.VISIBLE
                    else View.GONE
                }
            }
        }

        /**
         * Called at bind and again from the switch listener, so the colour follows the switch
         * without a rebind.
         */
        private fun TextView.resolveTimeRangeColor(isActive: Boolean) {
            val color = if (isActive) activeColor else inactiveColor
            Timber.tag("DnD").d("resolveTimeRangeColor(): text $this, isActive $isActive")
            Timber.tag("DnD").d("resolveTimeRangeColor(): color $color")
            setTextColor(color)
        }

        /**
         * Both ends are placed on today's date in the default time zone, and only hour and minute
         * are printed, so the date does not affect the text.
         */
        private fun DoNotDisturb.getTimeRange(): SpannableString {
            Timber.tag("DnD").d("getTimeRange(): $this")
            // Set text of time range
            val start = DateTime().withTime(fromHour, fromMinute, 0, 0).millis
            val end = DateTime().withTime(toHour, toMinute, 0, 0).millis

            // isNonEnglishLocale is true for non-English default locales, which use the locale's
            // own short time style. English locales print "hh:mma" in Locale.US, for
            // example 21:05 to 22:30 gives "09:05PM - 10:30PM", and then resize the AM/PM part.
            return if (isNonEnglishLocale) {
                val startTime = timeFormatter.print(start)
                val endTime = timeFormatter.print(end)
                val text = "$startTime - $endTime"
                SpannableString(text)
            } else {
                val enLc = Locale.US
                val startTime = timeFormatter.withLocale(enLc).print(start)
                val endTime = timeFormatter.withLocale(enLc).print(end)
                val text = "$startTime - $endTime"
                        // Not important uppercase string is friendly to PM or AM
                        .uppercase(enLc)

                val ss = SpannableString(text)
                // iterate string and resize AM or PM substring
                for (index in 0 until ss.length) {
                    val char = ss[index]

                    val isAm = amLabel.contains(char, true)
                    val isPm = pmLabel.contains(char, true)
                    // When a character is in both labels, amLabel's length is used.
                    val length = (if (isAm) amLabel else pmLabel).length
                    // resize span if contains a substring
                    if (isAm || isPm)
                        ss.setSpan(AbsoluteSizeSpan(amPmTextSize), index, index + length - 1, 0)
                }
                ss
            }
        }

        private fun ToggleSettingsBinding.resolveDayToggles(doNotDisturb: DoNotDisturb) {
            Timber.tag("DnD").d("resolveDayToggles(): $doNotDisturb")
            // The order days[0..6] runs from Sunday to Saturday.
            // updateDayToggles must build its array in the same order.
            listOf(sundayToggle, mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle, fridayToggle, saturdayToggle)
                .forEach { it.setOnCheckedChangeListener(null) }
            sundayToggle.isChecked = doNotDisturb.days[0]
            mondayToggle.isChecked = doNotDisturb.days[1]
            tuesdayToggle.isChecked = doNotDisturb.days[2]
            wednesdayToggle.isChecked = doNotDisturb.days[3]
            thursdayToggle.isChecked = doNotDisturb.days[4]
            fridayToggle.isChecked = doNotDisturb.days[5]
            saturdayToggle.isChecked = doNotDisturb.days[6]
            // A reused row's listeners are dropped before the states are set and the new ones are
            // attached after, so the assignments above reach no listener.
            sundayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            mondayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            tuesdayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            wednesdayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            thursdayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            fridayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
            saturdayToggle.setOnCheckedChangeListener { _, _ -> updateDayToggles(doNotDisturb) }
        }

        /**
         * The states are read Sunday to Saturday, which is the order resolveDayToggles uses for
         * days.
         */
        private fun ToggleSettingsBinding.updateDayToggles(doNotDisturb: DoNotDisturb) {
            Timber.tag("DnD").d("updateDayToggles(): $doNotDisturb")
            val toggleStates = booleanArrayOf(sundayToggle.isChecked,
                    mondayToggle.isChecked, tuesdayToggle.isChecked,
                    wednesdayToggle.isChecked, thursdayToggle.isChecked,
                    fridayToggle.isChecked, saturdayToggle.isChecked)

            // The bound object is used only to find the row by createdAt. The new entry is built
            // from the current list entry, so time and switch edits made since bind are kept.
            val index = findPosition(doNotDisturb)
            if (index >= 0) {
                Timber.tag("DnD").d("updateDayToggles(): index $index")
                val range = DoNotDisturb(disturbs[index], toggleStates)
                Timber.tag("DnD").d("updateDayToggles(): $range")
                disturbs[index] = range
                onUpdate(range)
            } else Timber.tag("DnD").d("updateDayToggles(): index is out of range!")
        }
    }

    /**
     * These values are set once, when the companion is first used, so a later change of the
     * default locale does not change the format.
     */
    private companion object {
        // True when the default locale is none of the English ones; picks the pattern for time formatting
        private val isNonEnglishLocale = Locale.getDefault().let {
            // Whole Locale objects are compared, so only en, en_US, en_GB and en_CA count as
            // English. For example, en_AU gives true and uses the short locale style.
            it != Locale.CANADA && it != Locale.ENGLISH && it != Locale.UK && it != Locale.US
        }

        private val timePattern = if (isNonEnglishLocale)
            /**
             * In the style "-S" the date part is left out and the time uses the short style of the
             * default locale.
             */
            DateTimeFormat.patternForStyle("-S", Locale.getDefault())
        else "hh:mma"

        /**
         * The English branch of getTimeRange calls withLocale, which gives a copy set to Locale.US
         * and leaves this shared formatter unchanged.
         */
        private val timeFormatter = DateTimeFormat.forPattern(timePattern)
    }

}
