/*
 * Resizes the items of a speed-dial menu. Each helper walks two levels: the menuContainer's
 * children, then their children. It changes only FloatingActionButtons or TextViews found there.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.gartelix.core.R
import io.github.kobakei.materialfabspeeddial.FabSpeedDial
import app.android.getDimensionPx

fun FabSpeedDial.setFabSize(dimenId: Int) {
    // toInt drops any fraction, so 40.7 becomes 40.
    val sizePx = this@setFabSize.context.getDimensionPx(dimenId).toInt()
    // Throws if the dial has no menuContainer view. Only items already inflated are changed.
    val container = findViewById<LinearLayout>(R.id.menuContainer)!!
    container.children.forEach { card ->
        (card as? ViewGroup)?.children?.forEach { fab ->
            (fab as? FloatingActionButton)?.apply {
                customSize = sizePx
            }
        }
    }
}

fun FabSpeedDial.setLabelTextSize(sizePx: Int) {
    val container = findViewById<LinearLayout>(R.id.menuContainer)!!
    container.children.forEach { card ->
        (card as? ViewGroup)?.children?.forEach { tv ->
            (tv as? TextView)?.apply {
                // TextView.textSize takes scaled pixels, so 14 is applied as 14sp.
                textSize = sizePx.toFloat()
            }
        }
    }
}
