/*
 * Keeps a full list of blacklist entries and a filtered view that the RecyclerView shows, leaving
 * row binding to subclasses. Each change to the lists notifies the adapter and reports through
 * onItemsChange whether the view is empty. The filter text is stored, so entries added or set
 * later pass through the same filter.
 */
package app.callblock.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cz.gartelix.core.aPresentation.ui.BaseAdapter
import cz.gartelix.core.dFramework.database.models.Blacklist
import app.ui2.removeSpaces

abstract class BlacklistAdapter<Holder: RecyclerView.ViewHolder>(context: Context, private val onItemsChange: (Boolean) -> Unit): BaseAdapter<Holder>(context) {
    private val items: MutableList<Blacklist> = mutableListOf()
    private val filteredItems: MutableList<Blacklist> = mutableListOf()
    private var filter: String = ""

    fun addItem(blacklist: Blacklist) {
        items.add(blacklist)

        if(filter.isEmpty()) {
            filteredItems.add(blacklist)
            notifyDataSetChanged()
            onItemsChange(filteredItems.isEmpty())
        } else {
            applyFilter(filter)
        }
    }

    fun setItems(blacklist: List<Blacklist>) {
        items.clear()
        items.addAll(blacklist)

        if(filter.isEmpty()) {
            filteredItems.clear()
            filteredItems.addAll(items)
            notifyDataSetChanged()
            onItemsChange(filteredItems.isEmpty())
        } else {
            // The shown rows stay until the filter compares them with the new match.
            applyFilter(filter)
        }
    }

    /**
     * index is a position in the filtered view, not in the full list.
     */
    fun removeItem(index: Int): Blacklist {
        val blacklist = filteredItems[index]

        // Entries are matched across the two lists by createdAt, so the first full-list entry with
        // the same timestamp is the one removed.
        val matchingItem = items.firstOrNull { it.createdAt == blacklist.createdAt }
        if (matchingItem != null) {
            items.remove(matchingItem)
        }
        filteredItems.removeAt(index)
        notifyItemRemoved(index)
        onItemsChange(filteredItems.isEmpty())

        return blacklist
    }

    fun applyFilter(filterText: String) {
        filter = filterText.removeSpaces()

        // This check uses the raw text, while the matching below uses the copy passed through
        // removeSpaces.
        if(filterText.isEmpty()) {
            filteredItems.clear()
            filteredItems.addAll(items)
            notifyDataSetChanged()
        } else {
            val filteredList = items.filter {
                // Names match case-insensitively after removeSpaces, but originalNumber must
                // contain the filter exactly as written.
                it.name.removeSpaces().contains(filter, true) || it.formattedNumber.originalNumber.contains(filter)
            }
            // An unchanged result skips the full redraw, but onItemsChange still runs below.
            if(filteredList != filteredItems) {
                filteredItems.clear()
                filteredItems.addAll(filteredList)
                notifyDataSetChanged()
            }
        }

        onItemsChange(filteredItems.isEmpty())
    }

    fun getItem(index: Int): Blacklist? {
        return if(index < filteredItems.size) filteredItems[index] else null
    }

    fun indexOf(blacklist: Blacklist): Int {
        return filteredItems.indexOf(blacklist)
    }

    /**
     * Swaps the entry with the same createdAt in both lists and makes no notify call here.
     */
    fun replaceItem(blacklist: Blacklist) {
        val index = filteredItems.indexOfFirst { it.createdAt == blacklist.createdAt }
        filteredItems.removeAt(index)
        filteredItems.add(index, blacklist)
        items[items.indexOfFirst { it.createdAt == blacklist.createdAt }] = blacklist
    }

    override fun getItemCount(): Int {
        // This is one more position than there are filtered entries. With 3 entries the count is
        // 4, and getItem(3) returns null.
        return filteredItems.size + 1
    }
}
