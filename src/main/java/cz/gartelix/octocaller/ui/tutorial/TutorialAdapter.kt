/*
 * Maps the three tutorial tab positions to new page fragments in order: widget, data, then
 * permission.
 */
package cz.gartelix.octocaller.ui.tutorial

import tutorial.TutorialTabsAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.gartelix.octocaller.ui.tutorial.fragments.DataFragment
import cz.gartelix.octocaller.ui.tutorial.fragments.PermissionFragment
import cz.gartelix.octocaller.ui.tutorial.fragments.WidgetFragment

class TutorialAdapter(activity: FragmentActivity) : TutorialTabsAdapter(activity) {

    /**
     * Must equal the number of branches in createFragment, because position 3 or higher throws.
     */
    override val count: Int
        get() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> WidgetFragment()
        1 -> DataFragment()
        2 -> PermissionFragment()
        else -> throw Exception("Unknown tab index.")
    }

}
