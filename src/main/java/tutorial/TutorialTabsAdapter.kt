package tutorial

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a tutorial (BaseTutorialActivity's pager): subclasses give the number of pages and
 * create each page's fragment.
 */
abstract class TutorialTabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    abstract val count: Int

    override fun getItemCount(): Int = count
}
