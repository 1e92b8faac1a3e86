/*
 * Holds the views of the region picker dialog layout and creates them from an inflated or existing
 * root. bind finds the title, search field, list and button below the root in that order and
 * throws for the first one missing, naming its id. With all four found, the root must be a
 * LinearLayout. inflate never attaches during inflation and adds the root to parent only when
 * attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.R;

/**
 * The region picker dialog (layout regions_dialog, RegionsDialog): a title, a search field, the
 * list of regions and a button that closes the dialog.
 */
public final class RegionsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView mainTextView;

    @NonNull
    public final AppCompatEditText search;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton exceptionButton;

    private RegionsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView mainTextView, @NonNull AppCompatEditText search,
            @NonNull RecyclerView recyclerView, @NonNull MaterialButton exceptionButton) {
        this.rootView = rootView;
        this.mainTextView = mainTextView;
        this.search = search;
        this.recyclerView = recyclerView;
        this.exceptionButton = exceptionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only shapes layout parameters; the returned view is the dialog's own root.
        View root = inflater.inflate(R.layout.regions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegionsDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below names the view that was not found. For
        // example, if the title and search are found but the list is not, it names recyclerView.
        int id;
        missingId: {
            id = R.id.mainTextView;
            MaterialTextView mainTextView = ViewBindings.findChildViewById(rootView, id);
            if (mainTextView == null) {
                break missingId;
            }
            id = R.id.search;
            AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.exceptionButton;
            MaterialButton exceptionButton = ViewBindings.findChildViewById(rootView, id);
            if (exceptionButton == null) {
                break missingId;
            }
            // Reached only when all four views were found; a root of another type fails the cast.
            return new RegionsDialogBinding((LinearLayout) rootView, mainTextView, search,
                    recyclerView, exceptionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
