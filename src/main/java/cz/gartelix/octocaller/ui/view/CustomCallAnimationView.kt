/*
 * Draws concentric rings that pulse out from a given center to fill the view, using one child ring
 * view and one pair of looping animators per ring. Callers run setup with a center and radius,
 * which rebuilds the ring views and their animations, and then startAnimations. Each ring has a
 * size animator that widens its stroke from 0 to maxRadius and an opacity animator that fades it
 * from maxOpacity to 0, both on the same duration. The two lists are shared by position, so ring
 * animation N always drives ringViews[N].
 */
package cz.gartelix.octocaller.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max

class CustomCallAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private companion object {
        /**
         * Must not exceed the size of startDelays, since each ring position indexes into it.
         */
        private const val RINGS_COUNT = 2
        private const val ANIMATION_DURATION = 2000L
        /**
         * Offsets the second ring so the two pulses alternate; ValueAnimator applies startDelay
         * once per start, not on each repeat.
         */
        private val startDelays = listOf(0L, 360L)
        private const val maxOpacity = 0.2f
    }

    /**
     * Set by updateMaxRadius and read when the size animators are built, so it has to be current
     * before createRingAnimations runs.
     */
    private var maxRadius = 0

    private val ringViews = mutableListOf<RingView>()
    private val ringAnimations = mutableListOf<RingAnimation>()

    inner class RingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : View(context, attrs, defStyle) {

        private val paint = Paint()
        // Assigned only in configure; drawing before configure would throw, but onDraw skips
        // drawing while strokeWidth is 0.
        private lateinit var center: Point
        private var radius = 0
        private var strokeWidth = 0


        private fun drawRing(canvas: Canvas?) {
            paint.strokeWidth = strokeWidth.toFloat()
            // The stroke is centered on the circle, so the ring grows outwards from the radius
            canvas?.drawCircle(
                center.x.toFloat(),
                center.y.toFloat(),
                (radius + strokeWidth / 2).toFloat(),
                paint
            )
        }

        fun setStrokeWidth(strokeWidth: Int) {
            this.strokeWidth = strokeWidth
            invalidate()
        }

        fun configure(center: Point, radius: Int, @ColorInt color: Int) {
            this.center = center

            this.radius = radius

            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            if (strokeWidth > 0) {
                drawRing(canvas)
            }
        }
    }

    // Distance from the center to the farthest corner of the view
    private fun updateMaxRadius(center: Point) {
        // Uses the current width and height, so calling setup before layout gives a radius based
        // on the center alone. Example: a 100x200 view with center (30, 50) gives dx = max(30, 70)
        // = 70 and dy = max(50, 150) = 150, so hypot is about 165.
        val leftDistance = abs(0 - center.x)
        val rightDistance = abs(width - center.x)

        val topDistance = abs(0 - center.y)
        val bottomDistance = abs(height - center.y)

        val distanceX = max(leftDistance, rightDistance).toDouble()
        val distanceY = max(topDistance, bottomDistance).toDouble()

        maxRadius = hypot(distanceX, distanceY).toInt()
    }

    /**
     * Hides the ring two ways: a zero stroke makes onDraw skip drawing, and zero alpha hides
     * anything left over.
     */
    private fun resetRing(ringAnimation: RingAnimation) {
        ringAnimation.cancel()
        ringViews[ringAnimation.position].setStrokeWidth(0)
        ringViews[ringAnimation.position].alpha = 0f
    }

    /**
     * The animated value becomes the stroke width, so the ring's outer edge moves from radius out
     * to radius + maxRadius.
     */
    private fun createSizeAnimator(position: Int) =
        ValueAnimator.ofInt(0, maxRadius).apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            startDelay = startDelays[position]
            addUpdateListener { ringViews[position].setStrokeWidth(it.animatedValue as Int) }
        }

    private fun createOpacityAnimator(position: Int) =
        ValueAnimator.ofFloat(maxOpacity, 0f).apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            startDelay = startDelays[position]
            addUpdateListener { ringViews[position].alpha = it.animatedValue as Float }
        }

    private fun createRingAnimation(position: Int) =
        RingAnimation(position, createSizeAnimator(position), createOpacityAnimator(position))

    private fun createRingAnimations() =
        (0 until RINGS_COUNT).forEach { ringPosition ->
            ringAnimations.add(createRingAnimation(ringPosition))

        }

    private fun addRingView(center: Point, radius: Int, @ColorInt color: Int) =
        RingView(context).apply {
            configure(center, radius, color)
            // Each ring is sized to this layout's current width and height.
            addView(this, LayoutParams(width, height))
        }

    private fun createRingViews(center: Point, radius: Int) {
        val color =
            ContextCompat.getColor(context, android.R.color.white)
        ringViews += (0 until RINGS_COUNT).map {
            addRingView(center, radius, color)
        }
    }

    private fun resetAll() {
        // Animations are cancelled before the lists are cleared because their update listeners
        // index ringViews by position and would fail once it is empty.
        cancelAnimations()
        ringViews.forEach { removeView(it) }
        ringViews.clear()
        ringAnimations.clear()
    }

    fun cancelAnimations() = ringAnimations.forEach {
        resetRing(it)
    }

    /**
     * The order matters: maxRadius must be computed before the animators that read it, and ring
     * views must exist before the animators that write to them.
     */
    fun setup(center: Point, radius: Int) {
        resetAll()
        updateMaxRadius(center)
        createRingViews(center, radius)
        createRingAnimations()
    }

    /**
     * Does nothing until setup has filled ringAnimations.
     */
    fun startAnimations() = ringAnimations.forEach { it.start() }

    inner class RingAnimation(
        val position: Int,
        private val sizeAnimator: ValueAnimator,
        private val opacityAnimator: ValueAnimator
    ) {

        fun cancel() {
            sizeAnimator.cancel()
            opacityAnimator.cancel()
        }

        fun start() {
            // The isRunning checks let startAnimations be called again without restarting rings
            // that are already running.
            if (!sizeAnimator.isRunning) {
                sizeAnimator.start()
            }
            if (!opacityAnimator.isRunning) {
                opacityAnimator.start()
            }
        }
    }

}
