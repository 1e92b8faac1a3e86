/*
 * Adapts the blacklist picker list of divider headings and contact numbers. View type 0 inflates a
 * text row; every other type inflates an image card. onBindViewHolder chooses the bind method by
 * holder class and casts the item to the matching model, so an item whose class disagrees with its
 * view type throws ClassCastException. Numbers already blacklisted sit under a disabled overlay,
 * while the rest report taps through onItemSelected.
 */
package app.ui.blacklist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.android.getDimensionPx
import app.ui.binding.CardImageBinding
import app.ui.binding.TextBinding
import coil.load
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.core.aPresentation.models.BlacklistPickerItem.DividerItem
import cz.gartelix.core.aPresentation.models.BlacklistPickerItem.NumberItem
import cz.gartelix.core.aPresentation.ui.blacklist.BaseBlacklistPickerAdapter
import cz.gartelix.octocaller.R

class NumberPickerAdapter(
        private val context: Context,
        private val onItemSelected: (NumberItem) -> Unit
) : BaseBlacklistPickerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unrecognised view type falls through to a number card rather than failing.
        if (viewType == 0) {
            return DividerViewHolder(TextBinding.inflate(inflater, parent, false))
        }
        return NumberViewHolder(CardImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is DividerViewHolder) {
            holder.bindDivider(item as DividerItem)
        } else if (holder is NumberViewHolder) {
            holder.bindNumber(item as NumberItem)
        }
    }

    /**
     * Inner so the binder can reach the adapter's context and onItemSelected callback.
     */
    inner class NumberViewHolder(
            private val views: CardImageBinding
    ) : RecyclerView.ViewHolder(views.root) {

        fun bindNumber(number: NumberItem): Unit = views.run {
            // Only an exactly empty name gets the placeholder; whitespace names are shown as they
            // are.
            titleText.text = number.name.ifEmpty { context.getString(R.string.text_no_name) }
            subtitleText.text = number.formattedNumber.formattedNumber

            // Rows are recycled, so both branches set the overlay visibility explicitly; otherwise
            // a reused row would keep the previous number's state.
            if (number.isInBlacklist) {
                overlayDisabled.visibility = View.VISIBLE
                overlay.isClickable = false
            } else {
                overlayDisabled.visibility = View.GONE
                // Setting a listener also makes the overlay clickable again, undoing isClickable =
                // false left by a recycled blacklisted row.
                overlay.setOnClickListener(if (number.isInBlacklist) null else {
                    View.OnClickListener { onItemSelected(number) }
                })
            }

            // Without a photo the logo is loaded as is; with one, the card corners are rounded
            // first, and the logo also stands in when loading fails.
            if (number.photoUri.isEmpty()) {
                icon.load(R.drawable.logo)
            } else {
                icon.setCornerRadius(icon.context.getDimensionPx(R.dimen.config_image_corner_radius))
                icon.load(number.photoUri) {
                    error(R.drawable.logo)
                }
            }
        }
    }

    inner class DividerViewHolder(
            private val views: TextBinding
    ) : RecyclerView.ViewHolder(views.root) {

        /**
         * The divider model supplies its heading text directly; no click handling is attached.
         */
        fun bindDivider(divider: DividerItem) = views.run {
            textView.text = divider.text
        }
    }
}
