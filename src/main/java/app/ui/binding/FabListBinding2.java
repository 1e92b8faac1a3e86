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
 * Binding for layout_fab_list_2. The fields rootView and layoutOne refer to the same object.
 */
public final class FabListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final FabSpeedDial speedDial;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView label;

    private FabListBinding2(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout layoutOne,
            @NonNull final ConstraintLayout layoutTwo, @NonNull final FabSpeedDial speedDial,
            @NonNull final Group group,
            @NonNull final AppCompatImageView iconOne,
            @NonNull final AppCompatImageView iconTwo, @NonNull final RecyclerView list,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.speedDial = speedDial;
        this.group = group;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.list = list;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params to the inflater. attachToParent true with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static FabListBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_fab_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabListBinding2 bind(@NonNull final View rootView) {
        // id holds the last id tried, so the error names the first missing view in lookup order.
        int id;
        missingId:
        {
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
            final AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.icon_2;
            final AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.list;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // layoutOne is the root itself rather than a lookup, because findChildViewById never
            // matches the root. This cast throws ClassCastException if the root is some other
            // type.
            final ConstraintLayout layoutOne = (ConstraintLayout) rootView;
            // layoutTwo must be a descendant with id layout_2. It is distinct from the root.
            id = R.id.layout_2;
            final ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }
            // The label field is read from R.id.title.
            id = R.id.title;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // rootView and layoutOne receive the same object.
            return new FabListBinding2((ConstraintLayout) rootView, layoutOne, layoutTwo, speedDial,
                    group, iconOne, iconTwo, list, label);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
