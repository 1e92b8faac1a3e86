/*
 * An ImageResult for a failed request, keeping its throwable and an optional drawable.
 */
package app.imaging

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.request.ImageResult

data class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable
): ImageResult()
