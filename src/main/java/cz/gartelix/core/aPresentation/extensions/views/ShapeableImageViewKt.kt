/*
 * Adjusts a ShapeableImageView's corners and clears its content. Each corner helper rebuilds from
 * the current shapeAppearanceModel, so corners it does not set keep their earlier values.
 * clearImage resets the image, the tint and all four corners together, undoing the other helpers.
 */
package cz.gartelix.core.aPresentation.extensions.views

import android.graphics.Color
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

fun ShapeableImageView.clearImage() {
    setImageResource(android.R.color.transparent)
    setColorFilter(Color.TRANSPARENT)
    // Radius 0 resets every corner, including ones shaped by the single-corner helpers.
    setCornerRadius(0f)
}

fun ShapeableImageView.setTopLeftCorner(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
        .build()
}

fun ShapeableImageView.setTopRightCorner(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
        .build()
}

fun ShapeableImageView.setCornerRadius(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
        .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
        .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
        .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
        .build()
}
