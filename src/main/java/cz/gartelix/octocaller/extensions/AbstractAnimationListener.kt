/*
 * Gives Animator.AnimatorListener empty bodies for all four callbacks, so subclasses override only
 * the events they need, as the Lottie extensions here do.
 */
package cz.gartelix.octocaller.extensions

import android.animation.Animator

internal abstract class AbstractAnimationListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
