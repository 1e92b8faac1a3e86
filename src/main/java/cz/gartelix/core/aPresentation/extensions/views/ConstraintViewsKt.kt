/*
 * Inserts a view into a ConstraintLayout's vertical chain, either below or above an existing
 * child. Each helper adds the view, then applies two ConstraintSets cloned from the layout's
 * current state, so each set sees the constraints the previous one applied. Both views must have
 * ids, and the existing view must already be a child. Margins are in pixels.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

fun ConstraintLayout.addBelow(add: View, under: View, space: Int = 8) {
    addView(add)
    val constraintSet = ConstraintSet()
    constraintSet.apply {
        clone(this@addBelow)
        connect(add.id, START, PARENT_ID, START)
        connect(add.id, END, PARENT_ID, END)
        // The new view sits `space` px under `under` and `space` px above the parent's bottom
        // edge.
        connect(add.id, TOP, under.id, BOTTOM, space)
        connect(add.id, BOTTOM, PARENT_ID, BOTTOM, space)
        applyTo(this@addBelow)

        val constraintSet2 = ConstraintSet()
        constraintSet2.apply {
            clone(this@addBelow)
            // Ties `under` back to the new view so the two are chained rather than only one-way
            // linked.
            connect(under.id, BOTTOM, add.id, TOP)
            applyTo(this@addBelow)
        }
    }
}

fun ConstraintLayout.addAbove(insert: View, above: View) {
    addView(insert)
    // Read before any change: the first applyTo rewrites above's top constraint, and the id it
    // held is where insert attaches.
    val belowsId = (above.layoutParams as ConstraintLayout.LayoutParams).topToBottom
    val constraintSet = ConstraintSet()
    constraintSet.apply {
        clone(this@addAbove)
        connect(above.id, TOP, insert.id, BOTTOM)
        applyTo(this@addAbove)

        val s = ConstraintSet()
        s.apply {
            clone(this@addAbove)
            connect(insert.id, START, PARENT_ID, START)
            connect(insert.id, END, PARENT_ID, END)
            // Insert goes 16px under the view that `above` was hanging from, and `above` is then
            // hung from insert.
            connect(insert.id, TOP, belowsId, BOTTOM, 16)
            connect(insert.id, BOTTOM, above.id, TOP)
            applyTo(this@addAbove)
        }
    }
}
