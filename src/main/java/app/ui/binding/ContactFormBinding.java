/*
 * Holds typed references to the views of the form layout so callers skip repeated lookups. The
 * inflate overloads build the view tree from R.layout.form and hand its root to bind. bind finds
 * each required child by ID, wraps the toolbar child in a ToolbarBinding, and only then calls the
 * private constructor. Either every field ends up holding a non-null view or bind throws, so a
 * built binding never lacks a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class ContactFormBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * Filled from the view whose ID is countrySpinner.
     */
    public final AppCompatSpinner topicSpinner;

    public final View divider;

    public final TextInputEditText inputEmail;

    public final TextView headerText;

    public final AppCompatImageView iconImage;

    public final UnderlinedTextView linkText;

    /**
     * Filled from the view whose ID is passwordInput; the constructor stores its passwordInput
     * argument here.
     */
    public final TextInputEditText inputMessage;

    public final CheckBox rememberCheckBox;

    /**
     * A nested binding rather than a view: its getRoot gives the FrameLayout found under ID
     * toolbarLayout, and its toolbar field gives the MaterialToolbar inside it.
     */
    public final ToolbarBinding toolbarLayout;

    public final MaterialButton submitButton;

    private ContactFormBinding(
        @NonNull ConstraintLayout rootView, @NonNull TextView headerText,
        @NonNull ToolbarBinding toolbarLayout, @NonNull TextInputEditText emailInput,
        @NonNull TextInputEditText passwordInput, @NonNull ConstraintLayout contentLayout,
        @NonNull MaterialButton submitButton, @NonNull CheckBox rememberCheckBox,
        @NonNull AppCompatImageView iconImage, @NonNull AppCompatSpinner topicSpinner,
        @NonNull View divider, @NonNull UnderlinedTextView linkText
    ) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.toolbarLayout = toolbarLayout;
        this.inputEmail = emailInput;
        this.inputMessage = passwordInput;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.iconImage = iconImage;
        this.topicSpinner = topicSpinner;
        this.divider = divider;
        this.linkText = linkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no container layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactFormBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot stays false even with a parent, because the inflater would then return the
        // parent instead of the layout root and bind would search the wrong view; the parent still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.form, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break out of this labelled block
        // leaves id holding the first missing ID; the lookup order decides which ID is reported
        // when several are absent.
        missingId:
        {
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // This can throw on its own, inside ToolbarBinding.bind, if the toolbarLayout view has
            // no toolbar child or is not a FrameLayout; the lookups below then never run.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.rememberCheckBox;
            CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rememberCheckBox == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.countrySpinner;
            AppCompatSpinner topicSpinner = ViewBindings.findChildViewById(rootView, id);
            if (topicSpinner == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.linkText;
            UnderlinedTextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; any other root type throws
            // ClassCastException even after every lookup succeeds.
            return new ContactFormBinding((ConstraintLayout) rootView, headerText, binding_toolbarLayout,
                    emailInput, passwordInput, contentLayout, submitButton, rememberCheckBox,
                    iconImage, topicSpinner, divider, linkText);
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing
        // headerText gives a message ending in id/headerText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
