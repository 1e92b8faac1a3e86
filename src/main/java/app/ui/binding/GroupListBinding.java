/*
 * Binds layout_group_list, exposing its ConstraintLayout root together with a RecyclerView, an
 * icon, a title label and a constraint Group field named groupNoData. inflate produces the tree
 * and delegates to bind. bind first casts the root, then looks up the four children by id, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_group_list. The fields rootView and container refer to the same object.
 */
public final class GroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from R.id.group. icon comes from R.id.icon_1, recycler from R.id.list and label from
     * R.id.title.
     */
    @NonNull
    public final Group groupNoData;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialTextView label;

    /**
     * Parameter names differ from the fields they fill: content goes to container, group to
     * groupNoData and list to recycler.
     */
    private GroupListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout content, @NonNull final Group group,
            @NonNull final AppCompatImageView icon, @NonNull final RecyclerView list,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.container = content;
        this.groupNoData = group;
        this.icon = icon;
        this.recycler = list;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupListBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup. A root of another type therefore fails with
            // ClassCastException even when children are also missing, and the missing-child
            // NullPointerException is never reached.
            final ConstraintLayout content = (ConstraintLayout) rootView;
            id = R.id.group;
            final Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.icon_1;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.list;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.title;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            return new GroupListBinding((ConstraintLayout) rootView, content, group, icon, list, label);
        }
        // id holds the id of the failed lookup. For example, it is R.id.list when group and icon_1
        // were found but list was not.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
