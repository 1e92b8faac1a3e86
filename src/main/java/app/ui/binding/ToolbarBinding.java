/*
 * Gives typed access to a toolbar nested in a FrameLayout. bind looks up one required child by ID
 * and casts the root, and throws if either step fails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * Wraps a FrameLayout that holds a MaterialToolbar. With no inflate methods, it is only bound from
 * an existing view, as ContactFormBinding.bind does for its toolbarLayout.
 */
public final class ToolbarBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final MaterialToolbar toolbar;

    private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            // Searches only below rootView, so a root that itself carries the toolbar ID would not
            // be found.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout; called from
            // ContactFormBinding.bind, this surfaces during its toolbarLayout step.
            return new ToolbarBinding((FrameLayout) rootView, toolbar);
        }
        // The message carries the full resource name ending in id/toolbar, not the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
