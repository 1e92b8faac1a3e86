/*
 * Binds layout_underlined_label, whose LinearLayout root holds an icon and an UnderlinedTextView.
 * inflate creates the tree and calls bind. bind needs both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;
import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot is typed LinearLayout, so the tree passed to bind must have a LinearLayout root or the
 * final cast fails.
 */
public final class UnderlinedLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final UnderlinedTextView text;

    private UnderlinedLabelBinding(@NonNull final LinearLayout rootView,
            @NonNull final AppCompatImageView icon, @NonNull final UnderlinedTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnderlinedLabelBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_underlined_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnderlinedLabelBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // icon is looked up before text, so a tree lacking both reports icon.
            id = R.id.icon;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.text;
            final UnderlinedTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new UnderlinedLabelBinding((LinearLayout) rootView, icon, text);
        }
        // The name comes from the resources of the view being bound, in package-qualified form.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
