/*
 * Lists blacklisted numbers as rows, each with an icon, a title, an optional subtitle and a
 * context menu. onCreateViewHolder inflates a MenuImageBinding for each row. onBindViewHolder
 * looks up the item and hands it to the inner view holder, which resets the row through
 * prepareViews before filling it. Edit and delete actions go to the callbacks passed in, and
 * onItemsChange is handed straight to the base adapter.
 */
package cz.gartelix.octocaller.ui.main.fragments.blacklist

import app.callblock.ui.BlacklistAdapter as BaseListAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuImageBinding
import coil.load
import cz.gartelix.core.aPresentation.extensions.views.clearImage
import cz.gartelix.core.aPresentation.extensions.views.setCornerRadius
import cz.gartelix.core.aPresentation.extensions.views.setTintColor
import cz.gartelix.core.aPresentation.extensions.views.showEmptyText
import cz.gartelix.core.aPresentation.ui.view.ContextMenu.ContextMenuItem
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.models.ExtendedNumberType
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
import app.android.getDimensionPx
import app.android.startActivity

class BlacklistAdapter(
    private val context: Context,
    private val onEdit: (Blacklist) -> Unit,
    private val onRemove: (Blacklist) -> Unit,
    onItemsChange: (Boolean) -> Unit
) : BaseListAdapter<BlacklistAdapter.BlacklistViewHolder>(context, onItemsChange) {

    // Resets the reused row before new data is bound
    private fun prepareViews(binding: MenuImageBinding) {
        // Runs at the start of each bind, so text and images from the item this row showed before
        // do not linger.
        with(binding) {
            titleText.showEmptyText()
            subtitleText.showEmptyText()
            icon.clearImage()
        }
    }

    override fun onBindViewHolder(holder: BlacklistViewHolder, position: Int) {
        // The item is fetched by bindingAdapterPosition rather than by the position argument, and
        // getItem can return null, which the branch below handles.
        val item = getItem(holder.bindingAdapterPosition)

        // Rows without an item keep their space but stay hidden
        when {
            item == null -> holder.itemView.visibility = View.INVISIBLE
            else -> {
                holder.itemView.visibility = View.VISIBLE
                holder.bind(item)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistViewHolder {
        return BlacklistViewHolder(MenuImageBinding.inflate(inflater, parent, false))
    }

    /**
     * Declared inner so it can reach the adapter's context, prepareViews and the edit and remove
     * callbacks.
     */
    inner class BlacklistViewHolder(private val binding: MenuImageBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Blacklist) {
            prepareViews(binding)

            // The subtitle always receives the number but is shown only when a name exists. With a
            // stored name, the title is that name and the number sits under it. With an empty
            // name, the number becomes the title and the subtitle is set to GONE, so it takes no
            // space.
            binding.subtitleText.text = item.formattedNumber.formattedNumber
            val name = if (item.name.isNotEmpty()) {
                binding.subtitleText.visibility = View.VISIBLE
                item.name
            } else {
                binding.subtitleText.visibility = View.GONE
                item.formattedNumber.formattedNumber
            }
            binding.titleText.text = name

            // Tapping the overlay opens NumberDetailActivity for this row's formatted number.
            binding.overlay.setOnClickListener {
                context.startActivity(NumberDetailActivity::class.java, NumberDetailActivity.createArguments(item.formattedNumber, false, false))
            }

            val imageView = binding.icon
            // With no photo, the icon and its tint come from the number type. With a photo, the
            // corners are rounded and the photo is loaded, with the account icon shown if loading
            // fails.
            if (item.photoUri.isEmpty()) {
                val numberType = ExtendedNumberType.fromNumberType(item.numberType)
                imageView.load(numberType.iconRes)
                imageView.setTintColor(numberType.colorRes)
            } else {
                imageView.setCornerRadius(imageView.context.getDimensionPx(R.dimen.divider_height))
                imageView.load(item.photoUri) {
                    // Generic account icon
                    error(R.drawable.ic_round_account_circle_24px)
                }
            }

            // The menu items are rebuilt on every bind, so each action receives the item this row
            // currently shows.
            binding.menu.setContextMenuItems(
                listOf(
                    ContextMenuItem(R.string.edit) { onEdit(item) },
                    ContextMenuItem(R.string.delete) { onRemove(item) }
                )
            )
        }
    }
}
