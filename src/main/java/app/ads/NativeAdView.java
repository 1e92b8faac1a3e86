/*
 * A FrameLayout that keeps a media content object and an image scale type. Both are only written
 * through setters; no other code in this class uses them.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RecentlyNonNull;

import app.media.MediaContent;

public class NativeAdView extends FrameLayout {

    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setImageScaleType(@RecentlyNonNull ImageView.ScaleType scaleType) {
        imageScaleType = scaleType;
    }

    public void setMediaContent(@RecentlyNonNull MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
