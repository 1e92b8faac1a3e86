package cz.gartelix.core.aPresentation.extensions.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

/**
 * add and under need view ids; space is a margin in pixels, so the default 8 means 8px, not 8dp.
 */
fun ConstraintLayout.addBelow(add: View, under: View, space: Int = 8) {
    addView(add)
    val constraintSet = ConstraintSet()
    constraintSet.apply {
        clone(this@addBelow)
        // 6 and 7 are ConstraintSet START and END; 3 and 4 are TOP and BOTTOM.
        connect(add.id, 6, PARENT_ID, 6)
        connect(add.id, 7, PARENT_ID, 7)
        connect(add.id, 3, under.id, 4, space)
        connect(add.id, 4, PARENT_ID, 4, space)
        applyTo(this@addBelow)

        val constraintSet2 = ConstraintSet()
        constraintSet2.apply {
            clone(this@addBelow)
            // Linking under's bottom back to add's top makes the two a vertical chain.
            connect(under.id, 4, add.id, 3)
            applyTo(this@addBelow)
        }
    }
}

fun ConstraintLayout.addAbove(insert: View, above: View) {
    addView(insert)
    val belowsId = (above.layoutParams as ConstraintLayout.LayoutParams).topToBottom
    val constraintSet = ConstraintSet()
    constraintSet.apply {
        clone(this@addAbove)
        connect(above.id, 3, insert.id, 4)
        applyTo(this@addAbove)

        val s = ConstraintSet()
        s.apply {
            clone(this@addAbove)
            connect(insert.id, 6, PARENT_ID, 6)
            connect(insert.id, 7, PARENT_ID, 7)
            // insert sits 16px below belowsId and directly above above.
            connect(insert.id, 3, belowsId, 4, 16)
            connect(insert.id, 4, above.id, 3)
            applyTo(this@addAbove)
        }
    }
}
