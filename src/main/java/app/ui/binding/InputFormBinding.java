/*
 * Binds layout_input_form, whose ConstraintLayout root holds a text input inside a
 * TextInputLayout, a guideline, a button and three labels, the last exposed as tvError. There are
 * two entry points. inflate takes only an inflater and delegates with no parent and no attachment.
 * inflateAndAttach takes a parent and the attach flag. Both end in bind, which resolves seven
 * children in order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.input_text; emailInputLayout is filled from R.id.input_layout.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    /**
     * The Guideline is looked up like any other child, so the layout must give it R.id.guideline
     * or binding fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelTwo;

    /**
     * Filled from the view with id R.id.label_3, which reaches the constructor as labelThree.
     */
    @NonNull
    public final MaterialTextView tvError;

    private InputFormBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextInputEditText inputText, @NonNull final TextInputLayout inputLayout,
            @NonNull final Guideline guideline, @NonNull final MaterialButton button,
            @NonNull final MaterialTextView labelOne,
            @NonNull final MaterialTextView labelTwo,
            @NonNull final MaterialTextView labelThree) {
        this.rootView = rootView;
        this.emailInput = inputText;
        this.emailInputLayout = inputLayout;
        this.guideline = guideline;
        this.button = button;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.tvError = labelThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // Lookups run input_text, input_layout, guideline, button, label_1, label_2, label_3.
            // The first null ends the block with id still set to that view's id.
            id = R.id.input_text;
            final TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.input_layout;
            final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.guideline;
            final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.button;
            final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.label_1;
            final MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.label_2;
            final MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.label_3;
            final MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            // The cast of the root to ConstraintLayout happens only here, after every lookup has
            // succeeded.
            return new InputFormBinding((ConstraintLayout) rootView, inputText, inputLayout, guideline,
                    button, labelOne, labelTwo, labelThree);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
