/*
 * Image view with a fixed icon that opens a popup menu when clicked. Its items come as title and
 * action pairs through setContextMenuItems, which replaces any earlier items.
 */
package cz.gartelix.core.aPresentation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import cz.gartelix.core.R

class ContextMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var popupMenu: PopupMenu?

    init {
        setImageResource(R.drawable.d)

        // The popup is anchored to this view and styled by the given attribute, with no gravity
        // and no style resource.
        popupMenu = PopupMenu(this.context, this, 0, R.attr.a, 0)
        setOnClickListener {
            popupMenu?.show()
        }
    }

    fun setContextMenuItems(items: List<ContextMenuItem>) {
        popupMenu?.menu?.let { menu ->
            menu.clear()

            items.forEach { cm ->
                menu.add(cm.titleRes).setOnMenuItemClickListener {
                    cm.action()
                    true
                }
            }
        }
    }

    class ContextMenuItem(@StringRes val titleRes: Int, val action: () -> Unit)
}
