/*
 * Inflates or wraps the view tree of layout_fab_list_2 and exposes its speed dial, list, two
 * icons, group, inner content layout and title label as final fields. inflate builds the tree and
 * hands it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that carries that id's resource name.
 * The constructor is private and only bind calls it, so inflate and bind are the only ways to get
 * an instance.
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

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_fab_list_2. The fields rootView and rootLayout refer to the same object.
 */
public final class BlacklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FabSpeedDial speedDial;

    @NonNull
    public final Group group;

    /**
     * Filled from R.id.icon_1; blurredImage is filled from R.id.icon_2.
     */
    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final AppCompatImageView blurredImage;

    @NonNull
    public final RecyclerView list;

    /**
     * Filled from R.id.title, not from a view with an id named label.
     */
    @NonNull
    public final MaterialTextView label;

    private BlacklistBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final ConstraintLayout contentLayout, @NonNull final FabSpeedDial speedDial,
            @NonNull final Group group,
            @NonNull final AppCompatImageView emptyIcon,
            @NonNull final AppCompatImageView blurredImage, @NonNull final RecyclerView list,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.speedDial = speedDial;
        this.group = group;
        this.emptyIcon = emptyIcon;
        this.blurredImage = blurredImage;
        this.list = list;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always told not to attach, so a non-null parent only supplies layout
     * parameters. The root is then added by hand when attachToParent is set. If attachToParent is
     * true and parent is null, addView throws NullPointerException before any lookup runs.
     */
    @NonNull
    public static BlacklistBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_fab_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlacklistBinding bind(@NonNull final View rootView) {
        // id is set before every lookup, so after a break out of the labelled block it still names
        // the view that was missing.
        int id;
        // Each break missingId jumps past the return to the throw below. Reaching the return means
        // all seven lookups found their views.
        missingId:
        {
            // Lookups stop at the first miss. If speed_dial is present but group is absent, the
            // message names group, and icon_1 onwards are never searched.
            id = R.id.speed_dial;
            final FabSpeedDial speedDial = ViewBindings.findChildViewById(rootView, id);
            if (speedDial == null) {
                break missingId;
            }
            id = R.id.group;
            final Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.icon_1;
            final AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }
            id = R.id.icon_2;
            final AppCompatImageView blurredImage = ViewBindings.findChildViewById(rootView, id);
            if (blurredImage == null) {
                break missingId;
            }
            id = R.id.list;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // rootLayout is the root itself rather than a lookup, because findChildViewById never
            // matches the root. This cast throws ClassCastException if the root is some other
            // type.
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // contentLayout must be a descendant with id layout_2. It is distinct from the root.
            id = R.id.layout_2;
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.title;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // rootView and rootLayout receive the same object.
            return new BlacklistBinding((ConstraintLayout) rootView, rootLayout, contentLayout, speedDial,
                    group, emptyIcon, blurredImage, list, label);
        }
        // getResourceName turns id back into its package-qualified name, for example one ending in
        // :id/list, and that name is appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
