/*
 * Shows a minimal incoming-call overlay. It binds the ad, brand and close button and runs the call
 * animation, but shows no caller details. dismiss cancels the animation before removing the view
 * from the window manager, and logs rather than propagates any failure.
 */
package app.callwidget

import android.content.Context
import android.util.AttributeSet
import app.android.getDimensionPx
import app.call.CallScreeningResult
import app.ui.binding.IncomingCallBinding
import cz.gartelix.core.aPresentation.extensions.views.setTopRightCorner
import cz.gartelix.octocaller.R
import timber.log.Timber

class HiddenCallWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCallWidget(context,attrs, defStyleAttr) {

    private val views = IncomingCallBinding.inflate(inflater, this, true)

    init {
        Timber.tag("HiddenCallWidget").i("init()")

        with(views) {
            bindViews(
                container,
                brand,
                closeButton
            )

            // Sets the same top-right corner radius that bindViews already applied to brand.
            brand.setTopRightCorner(context.getDimensionPx(R.dimen.not_radius_small))
        }
    }

    override fun dismiss() {
        Timber.tag("HiddenCallWidget").i("clearWidgetView()")
        try {
            views.callAnimation.cancelAnimations()
            // removeView throws if the view is not attached, for example on a second dismiss; the
            // catch only logs it.
            windowManager.removeView(this)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    override fun onCallStarted(incomingCall: CallScreeningResult) {
        Timber.tag("HiddenCallWidget").i("callStarted() $incomingCall")

        // The incoming call is only logged here; none of its fields are displayed.
        startCallAnimation(views.root, views.callAnimation)
    }
}
