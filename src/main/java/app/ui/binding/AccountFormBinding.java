/*
 * Connects the views of the form2 layout to typed fields, so callers can reach them without doing
 * their own lookups. The static inflate methods build the view tree and pass its root to bind.
 * bind finds each required child by ID in a fixed order and stops at the first one that is
 * missing; otherwise it hands all of them to the private constructor. All fields are final and set
 * once, so a binding only ever reflects the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.UnderlinedTextView;

import cz.gartelix.octocaller.R;

/**
 * Only bind creates instances, because the constructor is private. bind throws before construction
 * if any lookup fails, so no public field of a returned binding is ever null.
 */
public final class AccountFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The outermost ScrollView. It is reachable only through getRoot() and has no public field of its
     * own.
     */
    private final ScrollView rootView;


    /**
     * Holds the view with layout ID firstNameInput. Field names in this class differ from the IDs
     * they are bound to, so trace a field back to the layout through the ID used in bind.
     */
    public final TextInputEditText emailInput;


    /**
     * Bound from the view with ID firstNameLayout.
     */
    public final TextInputLayout emailInputLayout;


    /**
     * Bound from the view with ID lastNameInput.
     */
    public final TextInputEditText passwordInput;


    /**
     * Bound from the view with ID lastNameLayout.
     */
    public final TextInputLayout passwordInputLayout;


    /**
     * Bound from the view with the same ID; it can be any View type, because bind looks it up as a
     * plain View.
     */
    public final View dividerView;




    /**
     * Bound from the view with ID roleInput.
     */
    public final TextInputEditText confirmPasswordInput;


    /**
     * Bound from the view with ID roleInputLayout.
     */
    public final TextInputLayout confirmPasswordInputLayout;




    /**
     * This button and the next two come from the IDs cancelAccountButton, saveAccountButton and
     * deleteAccountButton, in that order.
     */
    public final MaterialButton cancelButton;


    public final MaterialButton saveButton;


    public final MaterialButton deleteButton;




    public final MaterialTextView identityTitleText;


    /**
     * Bound from the view with ID pairAccountExplanationText.
     */
    public final MaterialTextView tvError;


    public final MaterialTextView headingExplanationText;


    /**
     * Bound from the view with ID openMailLink, which bind looks up as this project's
     * UnderlinedTextView type.
     */
    public final UnderlinedTextView linkText;


    public final MaterialTextView footerText;


    public final MaterialTextView versionNameText;

    /**
     * Arguments are matched to fields by position only. Several neighbours share a type, such as
     * the two TextInputEditText views, so swapping them in the call from bind would still compile
     * but bind the wrong widget.
     */
    private AccountFormBinding(ScrollView rootView, TextInputEditText firstNameInput,
                         TextInputLayout firstNameLayout, TextInputEditText lastNameInput,
                         TextInputLayout lastNameLayout, View dividerView,
                         TextInputEditText roleInput, TextInputLayout roleInputLayout,
                         MaterialButton cancelAccountButton,
                         MaterialButton saveAccountButton, MaterialButton deleteAccountButton,
                         MaterialTextView identityTitleText, MaterialTextView pairAccountExplanationText,
                         MaterialTextView headingExplanationText, UnderlinedTextView openMailLink,
                         MaterialTextView footerText, MaterialTextView versionNameText) {
        this.rootView = rootView;
        this.emailInput = firstNameInput;
        this.emailInputLayout = firstNameLayout;
        this.passwordInput = lastNameInput;
        this.passwordInputLayout = lastNameLayout;
        this.dividerView = dividerView;
        this.confirmPasswordInput = roleInput;
        this.confirmPasswordInputLayout = roleInputLayout;
        this.cancelButton = cancelAccountButton;
        this.saveButton = saveAccountButton;
        this.deleteButton = deleteAccountButton;
        this.identityTitleText = identityTitleText;
        this.tvError = pairAccountExplanationText;
        this.headingExplanationText = headingExplanationText;
        this.linkText = openMailLink;
        this.footerText = footerText;
        this.versionNameText = versionNameText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the new root is not attached anywhere and the inflater has no
     * parent to build layout parameters from.
     */
    public static AccountFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Asks the inflater not to attach, so that it returns the layout's own root rather than
        // the parent; bind needs that root. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.form2, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountFormBinding bind(View rootView) {
        int id;
        // Each step stores the ID before its lookup, so a break leaves id holding the view that
        // was not found, and the code after this labeled block can report it.
        missingId: {
            id = R.id.firstNameInput;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no descendant has this ID.
            TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.firstNameLayout;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.lastNameLayout;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.roleInput;
            TextInputEditText roleInput = ViewBindings.findChildViewById(rootView, id);
            if (roleInput == null) {
                break missingId;
            }

            id = R.id.roleInputLayout;
            TextInputLayout roleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (roleInputLayout == null) {
                break missingId;
            }

            id = R.id.cancelAccountButton;
            MaterialButton cancelAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelAccountButton == null) {
                break missingId;
            }

            id = R.id.saveAccountButton;
            MaterialButton saveAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (saveAccountButton == null) {
                break missingId;
            }

            id = R.id.deleteAccountButton;
            MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            id = R.id.identityTitleText;
            MaterialTextView identityTitleText = ViewBindings.findChildViewById(rootView, id);
            if (identityTitleText == null) {
                break missingId;
            }

            id = R.id.pairAccountExplanationText;
            MaterialTextView pairAccountExplanationText = ViewBindings.findChildViewById(rootView, id);
            if (pairAccountExplanationText == null) {
                break missingId;
            }

            id = R.id.headingExplanationText;
            MaterialTextView headingExplanationText = ViewBindings.findChildViewById(rootView, id);
            if (headingExplanationText == null) {
                break missingId;
            }

            id = R.id.openMailLink;
            UnderlinedTextView openMailLink = ViewBindings.findChildViewById(rootView, id);
            if (openMailLink == null) {
                break missingId;
            }

            id = R.id.footerText;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.versionNameText;
            MaterialTextView versionNameText = ViewBindings.findChildViewById(rootView, id);
            if (versionNameText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ScrollView.
            return new AccountFormBinding((ScrollView) rootView, firstNameInput, firstNameLayout, lastNameInput,
                    lastNameLayout, dividerView, roleInput, roleInputLayout, cancelAccountButton, saveAccountButton,
                    deleteAccountButton, identityTitleText, pairAccountExplanationText, headingExplanationText,
                    openMailLink, footerText, versionNameText);
        }
        // Only the first missing view in lookup order is reported. For example, if
        // saveAccountButton is absent, id still holds R.id.saveAccountButton and the message ends
        // with its full resource name, in the form package:id/saveAccountButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
