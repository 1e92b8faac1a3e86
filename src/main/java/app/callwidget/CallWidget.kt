/*
 * Shows an active-call overlay for a screened number. The constructor inflates the binding into
 * this view and binds the ad, brand and close button through the base class. onCallStarted then
 * fills in the number, location, name or title, background and image from the CallScreeningResult,
 * and starts the call animation. The BackgroundType chosen from category and number type supplies
 * every drawable and title resource used.
 */
package app.callwidget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.android.getDimensionPx
import app.call.CallScreeningResult
import app.model.NumberCategory
import app.ui.binding.ActiveCallBinding
import coil.load
import cz.gartelix.core.aPresentation.extensions.views.clearImage
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.models.BackgroundType
import timber.log.Timber

class CallWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        BaseCallWidget(context, attrs, defStyleAttr) {

    private val views = ActiveCallBinding.inflate(inflater, this, true)

    init {
        Timber.tag("CallWidget").i("init()")
        with(views) {
            bindViews(
                container,
                brand,
                closeButton
            )
        }
    }

    override fun onCallStarted(incomingCall: CallScreeningResult) {
        Timber.tag("CallWidget").i("callStarted() $incomingCall")


        // Clears any earlier image before the resource or URL load below replaces it.
        views.image.clearImage()
        // If formattedNumber is null, the text is set to null, which shows as empty.
        views.durationText.text = incomingCall.formattedNumber?.formattedNumber

        with(views) {
            location.isVisible = incomingCall.location.isNotEmpty()
            location.text = incomingCall.location

            val type = BackgroundType.fromSource(
                incomingCall.category,
                incomingCall.numberType
            )

            root.background = ContextCompat.getDrawable(context, type.badgeRes)
            divider.background = ContextCompat.getDrawable(context, type.iconRes)

            // An empty name falls back to the title string of the chosen BackgroundType.
            numberText.text =
                    if (incomingCall.name.isNotEmpty()) incomingCall.name else context.getString(type.titleRes)

            // The local drawable is used only when there is no image URL and the category is not
            // SIM. A SIM number with an empty URL still goes through the Coil load, whose error
            // drawable is contact_image.
            if (incomingCall.imageUrl.isEmpty() && incomingCall.category != NumberCategory.SIM) {
                image.setImageResource(type.drawableRes)
            } else {
                image.setCornerRadius(image.context.getDimensionPx(R.dimen.dialog_radius))
                image.load(incomingCall.imageUrl) { error(R.drawable.contact_image) }
            }

            // The OFFLINE type overrides the location line: it is made visible with the offline
            // text even when the call's location was empty.
            if (type == BackgroundType.OFFLINE) {
                location.isVisible = true
                location.setText(R.string.offline)
            }

            startCallAnimation(root, callAnimation)
        }
    }
}
