/*
 * Base class for call overlay widgets. During construction, subclasses call bindViews, which adds
 * a banner ad, rounds the brand image, wires the close button and touch handling, sets the window
 * layout params and shows the widget. When a call starts, subclasses call startCallAnimation. It
 * waits until the contact image has been laid out, then centres the animation on it, converting
 * window coordinates into coordinates relative to the root view.
 */
package app.callwidget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.android.getDimensionPx
import app.call.CallScreeningResult
import com.google.android.material.imageview.ShapeableImageView
import cz.gartelix.core.aPresentation.extensions.views.setTopRightCorner
import cz.gartelix.core.aPresentation.ui.BaseWidget
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.view.CustomCallAnimationView

abstract class BaseCallWidget
constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : BaseWidget(context, attrs, defStyleAttr) {

    // get position of a view
    private fun View.getWindowX(): Int {
        // getLocationInWindow fills the array with x then y in window pixels, so index 0 is the
        // left edge.
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        return location[0]
    }

    private fun View.getWindowY(): Int {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        return location[1]
    }

    //region Inner methods

    private fun ShapeableImageView.applyRoundCorners() {
        this.setTopRightCorner(this@BaseCallWidget.context.getDimensionPx(R.dimen.not_radius_small))
    }

    protected fun bindViews(
        container: LinearLayout,
        brandImage: ShapeableImageView,
        closeButton: ImageView
    ) {
        adMobHelper.apply {
            container.addView(
                createBannerAd(context, R.string.ads_banner_incoming_call_id)
            )
        }
        brandImage.applyRoundCorners()
        bindCloseButton(closeButton)
        setOnTouchListener(widgetWindowOnTouchListener)
        // The layout params are assigned before show() is called, so the widget is shown with
        // them.
        windowLayoutParams = createLayoutParams(false, true, true, false)
        show()
    }

    protected fun startCallAnimation(rootView: View, callAnimation: CustomCallAnimationView) {
        // the animation is centred on the contact image once it has been laid out
        rootView.findViewById<ImageView>(R.id.contact_image)
            ?.let { it.post { it.positionCallAnimation(callAnimation, rootView) } }
    }

    private fun View.positionCallAnimation(
        callAnimationView: CustomCallAnimationView,
        root: View
    ) {

        val pivotPoint = Point()
        // Example: an image at window x 120 with width 80, inside a root at window x 20, gives 120
        // + 40 - 20 = 140.
        pivotPoint.x = this.getWindowX() + this.width / 2 - root.getWindowX()
        pivotPoint.y = this.getWindowY() + this.height / 2 - root.getWindowY()

        // The radius is half the image width, for example 40 for an 80-pixel image.
        callAnimationView.setup(pivotPoint, (this.width / 2))
        callAnimationView.startAnimations()
    }

    // Implementations fill their views from the screening result and call startCallAnimation.
    abstract fun onCallStarted(incomingCall: CallScreeningResult)
}
