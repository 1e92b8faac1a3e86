/*
 * Blends an elevation overlay color into background colors. The constructor reads the overlay
 * flag, the overlay color and the surface color from the context's theme, along with the display
 * density. compositeOverlay always blends, by a fraction that depends on elevation. The IfNeeded
 * variants blend only when the theme flag is on and the color matches the stored surface color.
 */
package color.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
  private final boolean themeOverlayEnabled;

  @ColorInt private final int elevationOverlayColor;
  @ColorInt private final int surfaceBaseColor;

  @Dimension private final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.themeOverlayEnabled = MaterialAttributes.b(context, R.attr.s, false);
    this.elevationOverlayColor =
        MaterialColors.a(context, R.attr.r, Color.TRANSPARENT);
    this.surfaceBaseColor =
        MaterialColors.a(context, R.attr.p, Color.TRANSPARENT);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public boolean isThemeElevationOverlayEnabled() {
    return themeOverlayEnabled;
  }

  @ColorInt
  public int compositeOverlayWithThemeSurfaceColorIfNeeded(@Dimension float elevation) {
    return compositeOverlayWithThemeSurfaceColorIfNeeded(surfaceBaseColor, elevation);
  }

  @ColorInt
  public int compositeOverlayWithThemeSurfaceColorIfNeeded(
      @ColorInt int backgroundColor, @Dimension float elevation) {
    // The overlay needs both conditions; if the flag is off or the color is not the theme surface,
    // the input color is returned unchanged.
    return themeOverlayEnabled && isThemeSurfaceColor(backgroundColor)
        ? compositeOverlay(backgroundColor, elevation)
        : backgroundColor;
  }

  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, @Dimension float elevation) {
    float overlayAlphaPercent = calculateOverlayAlphaFraction(elevation);
    // The background's own alpha is read first so it can be passed to the final call at the end.
    int backgroundAlpha = Color.alpha(backgroundColor);

    int backgroundColorOpaque = ColorUtils.h(backgroundColor, 255);
    int overlayColorOpaque =
        MaterialColors.g(backgroundColorOpaque, elevationOverlayColor, overlayAlphaPercent);

    return ColorUtils.h(overlayColorOpaque, backgroundAlpha);
  }

  // Overlay alpha grows logarithmically with elevation and is capped at fully opaque.
  public float calculateOverlayAlphaFraction(@Dimension float elevation) {
    // Zero or negative density or elevation gives no overlay, and the division below never runs on
    // a non-positive density.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }
    // Example: elevation 8 at density 2 gives 8/2 = 4, log1p(4) ≈ 1.609, then 4.5 × 1.609 + 2 ≈
    // 9.24, and dividing by 100 gives a fraction of about 0.092.
    return Math.min((4.5f * (float) Math.log1p(elevation / displayDensity) + 2f) / 100f, 1f);
  }

  private boolean isThemeSurfaceColor(@ColorInt int color) {
    return ColorUtils.h(color, 255) == surfaceBaseColor;
  }
}
