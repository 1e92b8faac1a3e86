/*
 * Checkbox that can tint its button with a color list built from theme colors. The constructor
 * wraps the context in a Material theme overlay, applies an explicit tint from the styled
 * attributes if one is present, and records whether theme colors are wanted without applying them.
 * The theme tint is applied by setUseMaterialThemeColors, which onAttachedToWindow calls when the
 * flag is set and the b check returns null. The tint list is built once and cached.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.m_2;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemedCheckBox extends m_2 {
    private static final int defStyleRes = R.style.u;
    /**
     * Row order matches the colors array in getMaterialThemeColorsTintList; a negative id means
     * that state must be absent, and the first matching row wins.
     */
    private static final int[][] CHECKED_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.O);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int checkedColor = MaterialColors.getColor(this, R.attr.k);
            int uncheckedColor = MaterialColors.getColor(this, R.attr.m);
            int backgroundColor = MaterialColors.getColor(this, R.attr.p);
            int[][] state2D = CHECKED_STATES;
            int[] colors = new int[state2D.length];
            // Checked enabled is drawn at full opacity over the background, unchecked enabled at
            // 0.54, and both disabled rows at 0.38, so disabled checked and disabled unchecked
            // look the same.
            colors[0] = MaterialColors.layer(backgroundColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(state2D, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && CompoundButtonCompat.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // null removes the button tint altogether.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The overlay-wrapped context goes to super, so getContext below returns it and the
        // attributes resolve against the overlay.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.S3, defStyleAttr, defStyleRes);
        if (typedArray.hasValue(R.styleable.T3)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, typedArray, R.styleable.T3));
        }
        // Only stored here; the tint is set in onAttachedToWindow.
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.U3, false);
        typedArray.recycle();
    }
}
