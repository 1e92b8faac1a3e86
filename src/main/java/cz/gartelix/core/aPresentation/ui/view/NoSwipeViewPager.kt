/*
 * ViewPager that rejects all touch input, so pages change only in code, for example by setting
 * currentItem as BaseTutorialActivity.showNextPage does.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
