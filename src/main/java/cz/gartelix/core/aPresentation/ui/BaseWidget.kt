/*
 * Shows a view as its own overlay window through the WindowManager rather than inside an activity
 * layout. A subclass builds windowLayoutParams with createLayoutParams, then calls show() to add
 * itself. dismiss() removes it again, and bindCloseButton wires a close button to it. The shared
 * touch listener drags the window vertically: it records the press position, then on each move
 * shifts the y offset of windowLayoutParams and pushes it with updateViewLayout. The window
 * manager, inflater and ad helper come from Koin injection.
 */
package cz.gartelix.core.aPresentation.ui

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import android.widget.FrameLayout
import android.widget.ImageView
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.abs

abstract class BaseWidget(context: Context, attributeSet: AttributeSet?, styleAttr: Int) :
    FrameLayout(context, attributeSet, styleAttr), KoinComponent {
    protected val adMobHelper: AdMobHelper by inject()

    protected val windowManager by inject<WindowManager>()
    /**
     * Must be assigned, usually from createLayoutParams, before show() or any drag, since reading
     * a lateinit before that throws; drags change its y in place.
     */
    protected lateinit var windowLayoutParams: WindowManager.LayoutParams
    protected val inflater by inject<LayoutInflater>()

    /**
     * Screen y of the previous touch event and of the initial press, in raw screen pixels; their
     * difference is the distance dragged so far.
     */
    private var lastRawY: Int = 0
    private var downY: Int = 0
    var widgetLifecycle: WidgetLifecycle? = null

    protected val widgetWindowOnTouchListener by lazy {
        // Drags the widget window vertically
        View.OnTouchListener { _: View, event: MotionEvent ->
            val rawDiff = lastRawY - downY
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawY = event.rawY.toInt()
                    downY = lastRawY
                }
                MotionEvent.ACTION_MOVE -> return@OnTouchListener dragWidget(event, rawDiff)
            }
            return@OnTouchListener false
        }
    }

    /**
     * Builds a full-width, content-height translucent window laid out in screen coordinates; on
     * Android O and later it also shows over the lock screen and turns the screen on.
     */
    protected fun createLayoutParams(
        isFocusable: Boolean,
        wrapOverStatusBar: Boolean,
        lockToPortraitOrientation: Boolean,
        isDimContentBehind: Boolean,
        dimAmount: Float = 0.5f,
    ): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT,
            getWindowType(wrapOverStatusBar),
            FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        ).apply {
            if (lockToPortraitOrientation) {
                screenOrientation = SCREEN_ORIENTATION_PORTRAIT
            }
            if (!isFocusable) {
                flags = flags or FLAG_NOT_FOCUSABLE
            }
            if (isDimContentBehind) {
                this.dimAmount = dimAmount
                flags = flags or FLAG_DIM_BEHIND
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags = flags or FLAG_SHOW_WHEN_LOCKED or FLAG_TURN_SCREEN_ON or FLAG_DISMISS_KEYGUARD
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getWindowType(wrapOverStatusBar: Boolean): Int {
        // From Android O every overlay uses the application overlay type, so wrapOverStatusBar
        // only matters on older versions.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else -> if (wrapOverStatusBar) WindowManager.LayoutParams.TYPE_SYSTEM_ERROR else WindowManager.LayoutParams.TYPE_PHONE
        }
    }

    protected fun bindCloseButton(closeButton: ImageView) {
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    protected fun show() {
        windowManager.addView(this, windowLayoutParams)
    }

    /**
     * removeView throws when the view is not attached, so a second call only logs the exception
     * instead of crashing.
     */
    open fun dismiss() {
        try {
            windowManager.removeView(this)
        } catch (e: Exception) {
            Timber.wtf(e)
        }
    }

    private fun dragWidget(event: MotionEvent, rawDiff: Int): Boolean {
        val pointerCount = event.pointerCount
        val yMovement = event.rawY.toInt() - lastRawY
        lastRawY = event.rawY.toInt()
        // Example: a press at 100 followed by moves to 103, 108 and 110 gives rawDiff 0, 3 and 8.
        // Only the last move shifts the window, by 2 pixels; movement before the threshold is not
        // applied.
        if (abs(rawDiff) >= 5 && pointerCount == 1) {
            // Do not drag window on multiple pointers
            windowLayoutParams.y += yMovement
            windowManager.updateViewLayout(this@BaseWidget, windowLayoutParams)
            return true
        }
        return false
    }

    interface WidgetLifecycle

    protected companion object
}
