/*
 * Target subtype that also supplies an icon drawable and the Android view to show.
 */
package app.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import target.Target;

public interface OverlayView extends Target {
     Drawable getIcon();
     View getView();
}
