/*
 * Wraps a search bar view tree that already exists. With no inflate methods, callers pass a root
 * view to bind, which finds four required children by ID. It then builds the binding, or throws
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class SearchBarBinding implements ViewBinding {

    /**
     * Typed as a plain View and never cast by bind, so any root type is accepted;
     * findChildViewById returns null under a root that is not a ViewGroup, which leads to the
     * missing-ID exception.
     */
    private final View rootView;

    /**
     * Filled from the view whose ID is searchContainer.
     */
    public final ConstraintLayout containerLayout;

    /**
     * Filled from the view whose ID is searchIcon.
     */
    public final AppCompatImageView iconImage;

    public final AppCompatEditText searchInput;

    public final View separator;

    private SearchBarBinding(
        @NonNull View rootView, @NonNull View separator, @NonNull AppCompatImageView iconImage,
        @NonNull AppCompatEditText searchInput, @NonNull ConstraintLayout containerLayout
    ) {
        this.rootView = rootView;
        this.separator = separator;
        this.iconImage = iconImage;
        this.searchInput = searchInput;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the ID being sought, so the message names the first of separator,
        // searchIcon, searchInput and searchContainer that is absent.
        missingId:
        {
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            return new SearchBarBinding(rootView, separator, iconImage, searchInput,
                    containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
