/*
 * An ImageResult for a successful request, with a non-null drawable and its metadata.
 */
package app.imaging

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.request.ImageResult

data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata
): ImageResult()
