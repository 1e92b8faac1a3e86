/*
 * Holds one bundle of image-request settings as a data class, so bundles compare and copy by
 * value.
 */
package app.imaging

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.size.Precision
import app.size.Scale
import coil.size.SizeResolver
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every property is nullable, covering lifecycle, sizing, decoding, dispatch, transition and the
 * three cache policies.
 */
data class DefinedRequestOptions(
    val lifecycle: Lifecycle?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val dispatcher: CoroutineDispatcher?,
    val transition: Transition?,
    val precision: Precision?,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val networkCachePolicy: CachePolicy?
)
