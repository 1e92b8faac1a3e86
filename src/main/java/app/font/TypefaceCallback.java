/*
 * Passes a font-loading result to an applier unless cancel() has been called first. A retrieved
 * font is applied as is, while a failed load applies the typeface given to the constructor
 * instead.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallback extends TextAppearanceFontCallback {

    private final Typeface typeface;
    private final TypefaceApplier applier;
    /**
     * Set by cancel() and never cleared, so later callbacks are ignored.
     */
    private boolean cancelled;

    public TypefaceCallback(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.applier = applier;
    }

    private void applyTypeface(Typeface typeface) {
        if (!this.cancelled) {
            applier.apply(typeface);
        }
    }

    @Override
    public void onFontRetrievalFailed(int result) {
        // Falls back to the constructor's typeface; the failure code is not used.
        applyTypeface(typeface);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean after) {
        applyTypeface(typeface);
    }

    public void cancel() {
        cancelled = true;
    }

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }
}
