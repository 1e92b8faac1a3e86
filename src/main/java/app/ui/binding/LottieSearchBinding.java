/*
 * Binds layout_lottie_search, a ConstraintLayout holding an animation view, a divider, a
 * PasteEditText search input, a SearchableSpinner, an image action button and a title label.
 * inflate delegates to inflateAndAttach with no parent. inflateAndAttach inflates the layout,
 * attaches it to parent when asked, and hands the root to bind. bind looks up six children in a
 * fixed order and builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.PasteEditText;
import cz.gartelix.core.aPresentation.ui.view.SearchableSpinner;
import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

public final class LottieSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    /**
     * Typed as a plain View, so any view carrying R.id.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final PasteEditText searchInput;

    @NonNull
    public final SearchableSpinner spinner;

    @NonNull
    public final AppCompatImageButton actionButton;

    /**
     * Filled from R.id.title.
     */
    @NonNull
    public final MaterialTextView label;

    private LottieSearchBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LottieAnimationView animation, @NonNull final View divider,
            @NonNull final PasteEditText searchInput, @NonNull final SearchableSpinner spinner,
            @NonNull final AppCompatImageButton actionButton,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.animation = animation;
        this.divider = divider;
        this.searchInput = searchInput;
        this.spinner = spinner;
        this.actionButton = actionButton;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieSearchBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LottieSearchBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_lottie_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieSearchBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.animation;
            final LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // If animation and divider are present but search_input is missing, the block exits
            // here on the third lookup and id names search_input.
            id = R.id.search_input;
            final PasteEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.spinner;
            final SearchableSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            id = R.id.action_button;
            final AppCompatImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.title;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all six lookups have succeeded.
            return new LottieSearchBinding((ConstraintLayout) rootView, animation, divider, searchInput,
                    spinner, actionButton, label);
        }
        // getResourceName resolves id back to its package-qualified name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
