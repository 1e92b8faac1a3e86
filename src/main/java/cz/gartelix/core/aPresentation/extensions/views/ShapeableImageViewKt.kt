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
        .q(0, cornerRadius)
        .m()
}

fun ShapeableImageView.setTopRightCorner(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .v(0, cornerRadius)
        .m()
}

fun ShapeableImageView.setCornerRadius(cornerRadius: Float) {
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .A(0, cornerRadius)
        .F(0, cornerRadius)
        .q(0, cornerRadius)
        .v(0, cornerRadius)
        .m()
}
