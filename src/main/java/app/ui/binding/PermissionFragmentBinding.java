/*
 * Builds typed references to the permission page's views: inflate() creates the layout and hands
 * its root to bind(), which looks up the animation, grant button and skip link by id among the
 * root's descendants. A binding is built only when all three are found; otherwise bind() throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;
import cz.gartelix.octocaller.R;

/**
 * The last tutorial page (layout permission_fragment, PermissionFragment): the permissions
 * animation with its text, the button that asks for them and a skip link.
 */
public final class PermissionFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton grantButton;

    @NonNull
    public final UnderlinedTextView skipText;

    private PermissionFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull MaterialButton grantButton,
            @NonNull UnderlinedTextView skipText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.grantButton = grantButton;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view, so the inflater returns the layout's own root rather than the parent and
        // bind() receives that root.
        View root = inflater.inflate(R.layout.permission_fragment, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so a caller passing true must also pass a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id set to the missing view
        // for the error below.
        missingId:
        {
            // The views are checked in this order, so if the animation and the skip link are both
            // missing, the message names only the animation's id.
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.grantButton;
            MaterialButton grantButton = ViewBindings.findChildViewById(rootView, id);
            if (grantButton == null) {
                break missingId;
            }
            id = R.id.skipText;
            UnderlinedTextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException.
            return new PermissionFragmentBinding((ConstraintLayout) rootView, animationView,
                    grantButton, skipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
