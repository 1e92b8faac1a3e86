package app.ui2

import androidx.annotation.DrawableRes

import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabIcon(position: Int, @DrawableRes icon: Int) {
    // If getTabAt(position) returns null, the icon is skipped silently.
    this.getTabAt(position)?.setIcon(icon)
}
