/*
 * Wraps the settings layout, whose root is itself the FrameLayout container; inflate() creates it
 * and bind() only casts the root, with no child lookups.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * The settings tab (layout settings): the container that SettingsFragment puts the preference
 * screen into. The container is the layout's root.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    private SettingsBinding(@NonNull FrameLayout container) {
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return container;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        // With attachToParent true the parent must be non-null, since the root is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException rather than
        // the NullPointerException the other bindings raise for missing views.
        return new SettingsBinding((FrameLayout) rootView);
    }
}
