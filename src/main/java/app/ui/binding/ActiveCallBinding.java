/*
 * Wires the active-call layout to typed fields: inflate builds the view tree and passes its root
 * to bind, which looks up each required child by resource id. Either every view is found and a
 * binding is returned, or bind throws and names the first view that is absent. Only bind calls the
 * private constructor, so a binding is never built with a missing view. The root LinearLayout
 * serves as both getRoot() and the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;
import cz.gartelix.octocaller.ui.view.CustomCallAnimationView;

public final class ActiveCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view that bind finds under R.id.avatarImage.
     */
    @NonNull
    public final ShapeableImageView brand;

    /**
     * Holds the view found under R.id.animationView, cast to the app's own animation view type.
     */
    @NonNull
    public final CustomCallAnimationView callAnimation;

    /**
     * Holds the view found under R.id.iconImage.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * Not a child lookup: this is the root view itself, so container and getRoot() return the same
     * object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapeableImageView image;

    /**
     * Holds the view found under R.id.nameText.
     */
    @NonNull
    public final MaterialTextView location;

    @NonNull
    public final MaterialTextView numberText;

    @NonNull
    public final MaterialTextView durationText;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final View divider;

    /**
     * Private so that instances come only from bind, after each view has been checked for null.
     * Arguments are assigned by position, so the argument order in bind must match this parameter
     * list.
     */
    private ActiveCallBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView avatarImage, @NonNull CustomCallAnimationView animationView,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayout actionsLayout,
            @NonNull ShapeableImageView contactImage, @NonNull MaterialTextView nameText,
            @NonNull MaterialTextView numberText, @NonNull MaterialTextView durationText,
            @NonNull ConstraintLayout controlsLayout, @NonNull View divider) {
        this.rootView = rootView;
        this.brand = avatarImage;
        this.callAnimation = animationView;
        this.closeButton = iconImage;
        this.container = actionsLayout;
        this.image = contactImage;
        this.location = nameText;
        this.numberText = numberText;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when attachToParent is true. The parent still
        // supplies layout params, and the returned view is the layout's own root rather than the
        // parent. When attachment is requested it is done explicitly before binding.
        View root = inflater.inflate(R.layout.active_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveCallBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be named in the error.
        int id;
        // Any lookup that finds nothing breaks out of this labelled block and skips the return.
        // Control then falls through to the error path with id still holding the failed lookup's
        // id. Lookups run in a fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.avatarImage;
            // findChildViewById searches beneath rootView for the id and returns null when nothing
            // matches. The result is assigned to the declared type, so a view of the wrong class
            // fails with a cast error.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.animationView;
            CustomCallAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a LinearLayout. This
            // happens before the remaining lookups run.
            LinearLayout actionsLayout = (LinearLayout) rootView;

            id = R.id.contact_image;
            ShapeableImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.nameText;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.numberText;
            MaterialTextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.durationText;
            MaterialTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.controlsLayout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ActiveCallBinding((LinearLayout) rootView, avatarImage, animationView,
                    iconImage, actionsLayout, contactImage, nameText, numberText, durationText,
                    controlsLayout, divider);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry form, so a missing divider is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
