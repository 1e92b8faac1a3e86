/*
 * Wraps the view tree of layout_dual_button, giving typed access to two buttons and two text
 * labels under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * finds each child by id and builds the instance. A missing child stops binding with a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the references found at bind time. The fields are final, so a binding never follows
 * views that are added or replaced later.
 */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Taken from R.id.label; secondLabel comes from R.id.secondary_label.
     */
    @NonNull
    public final MaterialTextView firstLabel;

    @NonNull
    public final MaterialTextView secondLabel;

    private DualButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton primaryButton,
            @NonNull final MaterialButton secondaryButton,
            @NonNull final MaterialTextView firstLabel,
            @NonNull final MaterialTextView secondLabel) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_dual_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualButtonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The order of lookups decides which id the error reports: if both buttons are absent,
            // the message names primary_button.
            id = R.id.primary_button;
            final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            final MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.label;
            final MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.secondary_label;
            final MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all four children are found, so a
            // missing child is reported before a root of another type could raise
            // ClassCastException.
            return new DualButtonBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    firstLabel, secondLabel);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
