/*
 * Binds layout_lottie_button, which holds a LottieAnimationView, a next button, an
 * UnderlinedTextView exposed as skipText and a label on a ConstraintLayout root. inflate creates
 * the tree and calls bind. bind resolves the four children by id and throws a NullPointerException
 * naming the first id it misses. The binding only holds view references; it neither starts the
 * animation nor sets any listener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;
import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

public final class LottieButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final UnderlinedTextView skipText;

    @NonNull
    public final MaterialTextView label;

    /**
     * The parameters animation, button and text fill animationView, nextButton and skipText, in
     * that order.
     */
    private LottieButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LottieAnimationView animation, @NonNull final MaterialButton button,
            @NonNull final UnderlinedTextView text, @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.animationView = animation;
        this.nextButton = button;
        this.skipText = text;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_lottie_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieButtonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The animation view is resolved first, so a tree lacking it reports animation no
            // matter which other ids are also absent.
            id = R.id.animation;
            final LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            // The nextButton field comes from R.id.button_3 and skipText from R.id.text_2. A
            // found view of another type than its field throws ClassCastException.
            id = R.id.button_3;
            final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.text_2;
            final UnderlinedTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.label;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // All four children were found. The root must be a ConstraintLayout for this cast to
            // succeed.
            return new LottieButtonBinding((ConstraintLayout) rootView, animation, button, text, label);
        }
        // For a missing R.id.text_2, the message reads "Missing required view with ID: " followed
        // by a package-qualified name ending in :id/text_2.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
