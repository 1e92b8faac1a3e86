/*
 * Adds two LottieAnimationView extensions: one plays the whole animation once and then loops a
 * chosen frame range without end, the other runs a callback each time an animation ends.
 */
package cz.gartelix.octocaller.extensions

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

@Suppress("FunctionName")
fun LottieAnimationView.playLoopInRange(startFrame: Int, endFrame: Int) {
    // set min value to 0
    setMinAndMaxFrame(0, maxFrame.toInt()) // initial setup to play the whole animation once

    playAnimation()

    addAnimatorListener(object : AbstractAnimationListener() {
        override fun onAnimationEnd(animation: Animator) {
            // Removes every animator listener, including any added through runOnAnimationEnd, so
            // this handler runs only once, after the first full pass.
            removeAllAnimatorListeners()
            setMinAndMaxFrame(startFrame, endFrame)
            repeatCount = -1 // repeat indefinitely
            playAnimation()
        }
    })
}

@Suppress("FunctionName")
fun LottieAnimationView.runOnAnimationEnd(action: () -> Unit) {
    addAnimatorListener(object : AbstractAnimationListener() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
}
