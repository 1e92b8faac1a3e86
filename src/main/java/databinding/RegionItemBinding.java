/*
 * Wraps the one-view layout of a region row, whose root is the text view itself. bind accepts a
 * view only if its own id is textTextView and uses it as both root and field, so no child lookup
 * is done. inflate inflates unattached, optionally adds the root to parent, then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.R;

/**
 * One row of the region picker (layout region_item, RegionsDialog): the region's text, which is
 * also the row's root.
 */
public final class RegionItemBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView textTextView;

    private RegionItemBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView textTextView) {
        this.rootView = rootView;
        this.textTextView = textTextView;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.region_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegionItemBinding bind(@NonNull View rootView) {
        // A root with any other id, for example the root of a different layout, throws with the
        // expected id's resource name.
        if (rootView.getId() != R.id.textTextView) {
            String missingId = rootView.getResources().getResourceName(R.id.textTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Root and field are the same object, so getRoot and textTextView return one view.
        MaterialTextView textTextView = (MaterialTextView) rootView;
        return new RegionItemBinding(textTextView, textTextView);
    }
}
