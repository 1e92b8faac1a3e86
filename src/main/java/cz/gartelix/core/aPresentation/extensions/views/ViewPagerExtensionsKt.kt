/*
 * Lets callers react only to page selection; scroll and scroll-state events are ignored.
 */
package cz.gartelix.core.aPresentation.extensions.views

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageSelectedListener(action: (Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        // Receives the index of the newly selected page.
        override fun onPageSelected(position: Int) = action(position)
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        override fun onPageScrollStateChanged(state: Int) = Unit
    })
}
