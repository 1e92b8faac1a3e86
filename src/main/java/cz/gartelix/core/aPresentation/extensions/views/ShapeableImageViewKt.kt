package cz.gartelix.core.aPresentation.extensions.views

import android.graphics.Color
import com.google.android.material.imageview.ShapeableImageView

/**
 * Blanks both the image and its tint, then removes any corner rounding.
 */
fun ShapeableImageView.clearImage() {
    setImageResource(android.R.color.transparent)
    setColorFilter(Color.TRANSPARENT)
    setCornerRadius(0f)
}

fun ShapeableImageView.setTopLeftCorner(cornerRadius: Float) {
    // The builder starts from the current model, so settings not changed here carry over.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(0, cornerRadius)
        .build()
}

fun ShapeableImageView.setTopRightCorner(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopRightCorner(0, cornerRadius)
        .build()
}

fun ShapeableImageView.setCornerRadius(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setBottomLeftCorner(0, cornerRadius)
        .setBottomRightCorner(0, cornerRadius)
        .setTopLeftCorner(0, cornerRadius)
        .setTopRightCorner(0, cornerRadius)
        .build()
}
