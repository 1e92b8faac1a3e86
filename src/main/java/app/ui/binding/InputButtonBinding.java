/*
 * Binds layout_input_button, a ConstraintLayout holding a text input, a button and a label.
 * inflate inflates the tree, attaches it if asked, and calls bind. bind resolves the three
 * children by id and fails with a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.octocaller.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds view references only; it never reads or writes the input's text.
 */
public final class InputButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText input;

    /**
     * Found under R.id.button_2.
     */
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView label;

    private InputButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextInputEditText input, @NonNull final MaterialButton button,
            @NonNull final MaterialTextView label) {
        this.rootView = rootView;
        this.input = input;
        this.button = button;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.layout_input_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputButtonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // A null from any lookup breaks out before the constructor runs, so a partly bound
            // instance is never created.
            id = R.id.input;
            final TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.button_2;
            final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.label;
            final MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            return new InputButtonBinding((ConstraintLayout) rootView, input, button, label);
        }
        // The message uses the resource name of the id that failed. For example, when input and
        // button_2 exist but label does not, it ends in :id/label.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
