/*
 * Gives typed access to the first tutorial page's views: inflate() builds the layout and passes
 * its root to bind(), which finds the animation, next button and skip link by id among the root's
 * descendants. bind() returns a binding only when all three are present and otherwise throws.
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
 * The first tutorial page (layout widget_fragment, WidgetFragment): the caller-ID overlay's
 * animation with its text, a next button and a skip link.
 */
public final class WidgetFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final UnderlinedTextView skipText;

    private WidgetFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull MaterialButton nextButton,
            @NonNull UnderlinedTextView skipText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.nextButton = nextButton;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind() was given, not one of its children.
        return rootView;
    }

    @NonNull
    public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout's root; when
        // attachToParent is true the root is added here instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The views are checked in this order, so if both the next button and the skip link
            // are missing, the error names only the next button's id.
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.skipText;
            UnderlinedTextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }
            return new WidgetFragmentBinding((ConstraintLayout) rootView, animationView,
                    nextButton, skipText);
        }
        // id still holds the lookup that failed; its full resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
