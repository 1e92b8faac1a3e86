/*
 * A ViewPager that ignores swipes and sets its height to that of its tallest page. While
 * swipeEnabled is false, touch events are neither intercepted nor consumed, so pages change only
 * through code or attached tabs.
 */
package cz.gartelix.octocaller.ui.view.timePicker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class TimeRangePickerViewPager(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {

    private var swipeEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return swipeEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return swipeEnabled && super.onTouchEvent(ev)
    }

    // Sizes the pager to the height of its tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Each child is measured with an unbounded height to find its natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) {
                height = h
            }
        }

        // When no child reports any height, for example with no pages, the parent's own spec is
        // used.
        val hSpec = if (height != 0) {
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, hSpec)
    }
}
