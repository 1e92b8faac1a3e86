/*
 * Animates a formatted counter in a TextView, or blanks one while keeping it visible. stringId
 * must take one integer format argument.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import kotlin.math.roundToInt

fun TextView.animateCountUp(@StringRes stringId: Int, start: Int, final: Int) {
    val valueAnimator = ValueAnimator().apply {
        setObjectValues(start, final)
        addUpdateListener { text = context.getString(stringId, it.animatedValue as Int) }
        // Interpolates linearly and rounds: with start 0, final 10 and fraction 0.25, 2.5 rounds
        // to 3.
        setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
            (startValue + fraction * (endValue - startValue)).roundToInt()
        })
        // The count runs for 1500 ms.
        duration = 1500
    }
    valueAnimator.start()
}

fun TextView.showEmptyText() {
    visibility = View.VISIBLE
    text = ""
}
