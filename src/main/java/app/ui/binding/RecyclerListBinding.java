/*
 * Binds layout_recycler_list, a ConstraintLayout root with a divider view, a RecyclerView and a
 * label. inflate inflates the layout, optionally attaches it, and passes it to bind. bind finds
 * the three children by id and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.divider_2; any View type is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView label;

    private RecyclerListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View divider, @NonNull final RecyclerView list,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.divider = divider;
        this.list = list;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // Lookups go divider_2, list, label. The first null leaves id pointing at that view.
            id = R.id.divider_2;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.list;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.label;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The RecyclerView is exposed as found; this class sets no adapter or layout manager
            // on it.
            return new RecyclerListBinding((ConstraintLayout) rootView, divider, list, label);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
