/*
 * Backs a RecyclerView that shows call-log or contact entries grouped under divider rows for a
 * blacklist picker. setEntries clears the flat item list, rebuilds it, then redraws the whole
 * list. buildItems keys each entry by the upper-cased first letter of a contact name, or by a
 * call's date label (today, yesterday, or MM/dd/yyyy). It adds a DividerItem before each run of
 * entries that share a key. Subclasses bind rows through getItem and getItemViewType.
 */
package cz.gartelix.core.aPresentation.ui.blacklist

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.models.BlacklistPickerItem
import cz.gartelix.core.aPresentation.models.Source
import app.ui2.isToday
import app.ui2.isYesterday
import cz.gartelix.core.aPresentation.models.CallLogEntry
import mappers.EntryItemMapper
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

abstract class BaseBlacklistPickerAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A flat list of divider and number rows in display order, and the only data behind the count,
     * view types and positions.
     */
    private val items: MutableList<BlacklistPickerItem> = mutableListOf()

    companion object {
        private val DATE_FORMAT = DateTimeFormat.forPattern("MM/dd/yyyy")
    }

    private fun formatDate(d: LocalDate): String = when {
        d.isToday() -> context.getString(R.string.co_today)
        d.isYesterday() -> context.getString(R.string.co_yesterday)
        else -> DATE_FORMAT.print(d)
    }

    // Inserts a divider whenever the group key (contact initial or call date) changes.
    private fun buildItems(entries: List<CallLogEntry>) {
        var lastKey = ""

        for (entry in entries) {
            val key = when (val s = entry.source) {
                // Contacts are keyed by the first character of the name, so a contact name must
                // not be empty.
                Source.Contact -> entry.name[0].uppercaseChar().toString()
                is Source.CallLog -> formatDate(s.date)
            }

            // Only a change from the previous key adds a divider, so entries must arrive sorted by
            // key: keys A, A, B give Divider A, A, A, Divider B, B, but A, B, A gives three
            // dividers.
            if (lastKey != key) {
                lastKey = key
                items += BlacklistPickerItem.DividerItem(key)
            }

            items += EntryItemMapper.map(entry)
        }
    }

    /**
     * Replaces the whole list; notifyDataSetChanged redraws every row without item animations.
     */
    fun setEntries(entries: List<CallLogEntry>) {
        items.clear()
        buildItems(entries)
        notifyDataSetChanged()
    }

    protected fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Subclasses must create divider holders for type 0 and number holders for type 1.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is BlacklistPickerItem.DividerItem -> 0
        is BlacklistPickerItem.NumberItem -> 1
    }
}
