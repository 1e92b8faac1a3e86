/*
 * Wires the incoming-call layout to typed fields in the same way as the active-call binding.
 * inflate builds the tree, and bind resolves each required child by id or throws on the first
 * absent one. The private constructor is reachable only from bind, so every field of a returned
 * binding is non-null. The root LinearLayout is reused as the container field, and it is the value
 * getRoot() returns.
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

public final class IncomingCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view found under R.id.avatarImage.
     */
    @NonNull
    public final ShapeableImageView brand;

    @NonNull
    public final CustomCallAnimationView callAnimation;

    /**
     * Holds the view found under R.id.iconImage.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * This is the root view itself, not a looked-up child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The same R.id.contact_image id is typed here as AppCompatImageView. The incoming_call layout
     * must therefore declare that view as this class or a subclass of it.
     */
    @NonNull
    public final AppCompatImageView contactImage;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final MaterialTextView callStateText;

    /**
     * Arguments are assigned by position, so the call in bind must pass them in exactly this
     * order.
     */
    private IncomingCallBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView avatarImage, @NonNull CustomCallAnimationView animationView,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayout actionsLayout,
            @NonNull MaterialTextView titleText, @NonNull AppCompatImageView contactImage,
            @NonNull ConstraintLayout controlsLayout, @NonNull MaterialTextView callStateText) {
        this.rootView = rootView;
        this.brand = avatarImage;
        this.callAnimation = animationView;
        this.closeButton = iconImage;
        this.container = actionsLayout;
        this.titleText = titleText;
        this.contactImage = contactImage;
        this.controlsLayout = controlsLayout;
        this.callStateText = callStateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root rather than the
        // parent. Attachment, when requested, happens as a separate step just before binding.
        View root = inflater.inflate(R.layout.incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncomingCallBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be named in the error.
        int id;
        // A failed lookup breaks out of this block, so the return is skipped and id names the view
        // that was absent. Views are checked in declaration order, and only the first gap is
        // reported.
        missingId: {
            id = R.id.avatarImage;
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

            // Casting the root throws ClassCastException if the view passed to bind is not a
            // LinearLayout.
            LinearLayout actionsLayout = (LinearLayout) rootView;

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contact_image;
            // Returns null, which triggers the error path, if nothing under rootView carries this
            // id.
            AppCompatImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.controlsLayout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.callStateText;
            MaterialTextView callStateText = ViewBindings.findChildViewById(rootView, id);
            if (callStateText == null) {
                break missingId;
            }

            return new IncomingCallBinding((LinearLayout) rootView, avatarImage, animationView,
                    iconImage, actionsLayout, titleText, contactImage, controlsLayout, callStateText);
        }
        // Converts the id saved before the break into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
