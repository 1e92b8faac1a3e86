/*
 * Loads colour and drawable resources through the view's own context. ContextCompat resolves them
 * against that context's theme.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun ImageView.setTintColor(@ColorRes colorId: Int) {
    // The single-argument setColorFilter tints with SRC_ATOP.
    setColorFilter(ContextCompat.getColor(context, colorId))
}

fun ImageView.setImageFromResource(@DrawableRes resource: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resource))
}
