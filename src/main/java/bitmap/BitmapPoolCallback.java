/*
 * Callbacks to check bitmap reuse, release bitmaps and deliver ready bitmaps.
 */
package bitmap;

import android.graphics.Bitmap;

public interface BitmapPoolCallback {

  boolean canReuseBitmap(Bitmap bitmap);

  void releaseBitmap(Bitmap bitmap);

  void onBitmapReady(Bitmap bitmap, boolean isDownscaled);
}
