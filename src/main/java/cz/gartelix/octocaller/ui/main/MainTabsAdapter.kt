/*
 * Supplies the main pager with four fixed pages and their titles. Positions 0–3 map to main,
 * blacklist, call log and settings in both getPageTitle and getItem. getCount caps the pager at 4,
 * so the throwing else branches are reached only by out-of-range indexes.
 */
package cz.gartelix.octocaller.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import cz.gartelix.core.aPresentation.ui.BaseFragment
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.main.fragments.MainFragment
import cz.gartelix.octocaller.ui.main.fragments.SettingsFragment
import cz.gartelix.octocaller.ui.main.fragments.blacklist.BlacklistFragment
import cz.gartelix.octocaller.ui.main.fragments.callLog.CallLogFragment

class MainTabsAdapter(private val activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment is created on first request and then reused for the life of this adapter.
     */
    private val main: Fragment by lazy { MainFragment() }
    private val blackList by lazy { BlacklistFragment() }
    private val callLog by lazy { CallLogFragment() }
    private val settings by lazy { SettingsFragment() }

    /**
     * The order here must match getItem and the tab icons set in MainActivity.
     */
    override fun getPageTitle(position: Int): String {
        val title = when (position) {
            0 -> R.string.fragment_title_main
            1 -> R.string.fragment_title_blacklist
            2 -> R.string.fragment_title_call_log
            3 -> R.string.fragment_title_settings
            else -> throw Exception("Unknown tab index.")
        }
        return activity.getString(title)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> main
            1 -> blackList
            2 -> callLog
            3 -> settings
            else -> throw Exception("Unknown tab index.")
        }
    }

    override fun getCount(): Int {
        return 4
    }
}
