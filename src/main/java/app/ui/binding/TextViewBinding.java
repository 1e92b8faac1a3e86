/*
 * Binds a layout whose root is itself a MaterialTextView, so bind performs no child lookups, and
 * rootView and textView refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class TextViewBinding implements ViewBinding {

    private final MaterialTextView rootView;

    public final MaterialTextView textView;

    private TextViewBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot stays false, so the returned view is the text view itself, which bind then
        // casts.
        View root = inflater.inflate(R.layout.text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Checked explicitly because no lookup follows that would fail on a null root; the
        // NullPointerException message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        MaterialTextView textView = (MaterialTextView) rootView;

        return new TextViewBinding((MaterialTextView) rootView, textView);
    }
}
