/*
 * Gives typed access to the views of the form_scroll layout, whose root is a ScrollView. inflate
 * builds the view tree and hands its root to bind. bind looks up sixteen required children in a
 * fixed order and passes them to the private constructor only when every one exists; otherwise it
 * throws, naming the first missing ID. All fields are final and set from non-null lookups, so
 * callers can use any of them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class FormScrollBinding implements ViewBinding {

    /**
     * Private, so the root is reached only through getRoot, which returns it typed as ScrollView.
     */
    private final ScrollView rootView;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailInputLayout;

    public final View divider;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final MaterialTextView caption;

    public final MaterialTextView tvError;

    public final MaterialTextView footerText;

    public final MaterialTextView helperText;

    public final MaterialTextView noteText;

    public final UnderlinedTextView linkText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    /**
     * Parameter order differs from field order and arguments are matched by position. bind must
     * pass them in exactly this order: swapping two MaterialTextView arguments would still compile
     * but fill the wrong fields.
     */
    private FormScrollBinding(
        @NonNull ScrollView rootView, @NonNull TextInputEditText emailInput,
        @NonNull TextInputLayout emailLayout, @NonNull View divider,
        @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
        @NonNull MaterialButton thirdButton, @NonNull TextInputEditText passwordInput,
        @NonNull TextInputLayout passwordLayout, @NonNull MaterialTextView titleText,
        @NonNull UnderlinedTextView linkText, @NonNull MaterialTextView subtitleText,
        @NonNull MaterialTextView noteText, @NonNull MaterialTextView caption,
        @NonNull MaterialTextView footerText, @NonNull MaterialTextView errorText,
        @NonNull MaterialTextView helperText
    ) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.emailInputLayout = emailLayout;
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.linkText = linkText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.caption = caption;
        this.footerText = footerText;
        this.tvError = errorText;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root gets no container layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScrollBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot stays false because attaching through the inflater would return the parent
        // rather than the ScrollView root, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.form_scroll, parent, false);
        // Calling with attachToParent true and a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return at the end of this block, so the code after it runs only when a
        // view is missing, with id still set to the lookup that failed.
        missingId:
        {
            // Several IDs carry a form prefix (formEmailInput, formTitle, formFooter, formHelper)
            // that the field names drop, and emailLayout and errorText fill emailInputLayout and
            // tvError. passwordLayout, noteText and caption match their fields. Keep these IDs in
            // step with the layout.
            id = R.id.formEmailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            // The lookup result takes the type of the variable it is assigned to; a view of an
            // unrelated class throws ClassCastException here instead of giving null.
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.formDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.formFirstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.formSecondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.formThirdButton;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.formPasswordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.formTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.formLinkText;
            UnderlinedTextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.formSubtitle;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.noteText;
            MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.caption;
            MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.formFooter;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.errorText;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.formHelper;
            MaterialTextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            // The ScrollView cast throws ClassCastException if the layout root is some other view
            // type.
            return new FormScrollBinding((ScrollView) rootView, emailInput, emailLayout, divider,
                    firstButton, secondButton, thirdButton, passwordInput, passwordLayout,
                    titleText, linkText, subtitleText, noteText, caption, footerText, errorText,
                    helperText);
        }
        // If the last lookup fails after the fifteen before it succeed, the message carries the
        // full resource name ending in id/formHelper.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
