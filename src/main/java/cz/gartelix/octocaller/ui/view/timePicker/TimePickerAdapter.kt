package cz.gartelix.octocaller.ui.view.timePicker

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i_2
import cz.gartelix.octocaller.R

class TimePickerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : i_2(fragmentManager) {

    /**
     * Both pages are created once and kept, so the dialog can set their times and listeners before
     * either page has a view.
     */
    val fragments = listOf(TimePickerFragment(), TimePickerFragment())

    override fun e(): Int {
        return fragments.size
    }

    override fun u(position: Int): TimePickerFragment {
        return fragments[position]
    }

    override fun g(position: Int): String {
        return context.getString(if (position == 0) R.string.title_from else R.string.co_to)
    }

    companion object
}
