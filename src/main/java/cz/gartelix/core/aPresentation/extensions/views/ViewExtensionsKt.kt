/*
 * Extensions that blur a snapshot of a view into an overlay ImageView, fade a view in, and set its
 * background from resources. blurIntoOverlay copies the view's on-screen area through
 * captureBitmap, using PixelCopy on API 26 and up and the drawing cache below that. It blurs the
 * copy, shows it in the overlay and hides the view; showViewHideOverlay reverses both
 * visibilities. fadeIn makes the view visible first, then changeVisibility animates alpha and sets
 * the final visibility when the animation ends.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui2.blurBitmap
import cz.gartelix.core.R
import timber.log.Timber

/**
 * On Samsung Android 10 devices no capture is made: the overlay gets a solid color and the view
 * stays visible. Otherwise a null snapshot changes nothing. On API 26 and up the snapshot arrives
 * later on the main looper, not before this returns.
 */
fun View.blurIntoOverlay(window: Window, blurredOverlay: ImageView) {
    if (isSamsungAndroid10) {
        blurredOverlay.setBackgroundColor(ContextCompat.getColor(window.context, R.color.overlay_background))
        blurredOverlay.visibility = View.VISIBLE
    } else {
        captureBitmap(window, { snapshot ->
            snapshot?.let {
                val blurredBitmap = snapshot.blurBitmap(this.context)
                blurredOverlay.setImageBitmap(blurredBitmap)
                blurredOverlay.visibility = View.VISIBLE
                // The view is hidden only once the overlay shows its bitmap, so the screen never
                // goes blank between the two steps.
                visibility = View.GONE
            }
        })
    }
}

fun View.setBackgroundTintColor(@ColorRes colorResId: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
}

/**
 * Alpha runs from startValue to endValue. The visibility argument is applied only in
 * onAnimationEnd, which is the only callback forwarded to listener.
 */
private fun View.changeVisibility(
    startValue: Float,
    endValue: Float,
    duration: Long,
    listener: Animator.AnimatorListener?,
    visibility: Int
) {
    ValueAnimator.ofFloat(startValue, endValue).also {
        it.addUpdateListener(this::updateAlpha)
        it.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@changeVisibility.visibility = visibility
                    listener?.onAnimationEnd(animation)
                }
            }
        )
        it.duration = duration
    }.start()
}

private fun View.updateAlpha(animator: ValueAnimator) {
    // The cast holds because changeVisibility builds the animator with ofFloat.
    alpha = animator.animatedValue as Float
}

fun View.showViewHideOverlay(blurredOverlay: ImageView) {
    visibility = View.VISIBLE
    blurredOverlay.visibility = View.GONE
}

fun View.fadeIn(
    duration: Long,
    listener: Animator.AnimatorListener? = null
) = this.apply { visibility = View.VISIBLE }.changeVisibility(
    0.0f, 1.0f, duration, listener,
    View.VISIBLE
)

private fun View.captureBitmap(window: Window, result: (Bitmap?) -> Unit) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A view with zero width or height makes createBitmap throw, so the catch below
            // reports null.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            // Window coordinates match what PixelCopy reads. For example, a 1080x600 view at (0,
            // 200) gives Rect(0, 200, 1080, 800).
            getLocationInWindow(location)

            fun callback(copyResult: Int) {
                if (copyResult == PixelCopy.SUCCESS) {
                    result.invoke(bitmap)
                } else {
                    Timber.w("Cannot generate blurred bitmap.")
                    result.invoke(null)
                }
            }

            // The handler sends callback to the main thread, where the overlay views can be
            // changed.
            PixelCopy.request(
                window,
                Rect(
                    location[0], location[1], location[0] + width,
                    location[1] + height
                ),
                bitmap, ::callback, Handler(Looper.getMainLooper())
            )
        } else {
            isDrawingCacheEnabled = true
            buildDrawingCache()
            // drawingCache can be null, and it is passed on unchanged.
            result.invoke(drawingCache)
        }
    } catch (ex: Exception) {
        // Any failure is logged and reported as null, so callers only need to handle a null
        // bitmap.
        Timber.e(ex)
        result.invoke(null)
    }
}

/**
 * Evaluated once, when the file's class is first loaded.
 */
private val isSamsungAndroid10: Boolean =
    Build.MANUFACTURER.equals("samsung", ignoreCase = true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

fun View.setBackgroundFromResource(@DrawableRes resId: Int) {
    background = ContextCompat.getDrawable(context, resId)
}
