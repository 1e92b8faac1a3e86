/*
 * Supplies the two pages of the time-range dialog: a fixed pair of TimePickerFragment instances,
 * titled with the "from" string at position 0 and the "to" string at any other position.
 */
package cz.gartelix.octocaller.ui.view.timePicker

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cz.gartelix.octocaller.R

class TimePickerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Created with the adapter, so the dialog can configure both fragments before the pager
     * attaches them.
     */
    val fragments = listOf(TimePickerFragment(), TimePickerFragment())

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): TimePickerFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String {
        return context.getString(if (position == 0) R.string.title_from else R.string.co_to)
    }
}
