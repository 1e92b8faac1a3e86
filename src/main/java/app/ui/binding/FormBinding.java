/*
 * Binds the add_number layout, whose root must be a FrameLayout, to eight typed child views.
 * inflate creates and optionally attaches the tree. bind then searches for each child by id in a
 * fixed order. The binding exists only when every child is found; otherwise bind throws a
 * NullPointerException naming the first absent id. All fields are final and public, so callers
 * read views straight from the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.PasteEditText;
import cz.gartelix.core.aPresentation.ui.view.SearchableSpinner;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final PasteEditText numberInput;

  @NonNull
  public final SearchableSpinner spinner;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * emailInput is stored as commentInput and pasteInput as numberInput. The locals in bind use the
   * same names, and the view behind emailInput is the one found under R.id.commentInput.
   */
  private FormBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton confirmButton,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull MaterialButton cancelButton, @NonNull PasteEditText pasteInput,
      @NonNull SearchableSpinner spinner, @NonNull MaterialTextView statusText,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.commentInput = emailInput;
    this.cancelButton = cancelButton;
    this.numberInput = pasteInput;
    this.spinner = spinner;
    this.statusText = statusText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only used to build layout params, and addView attaches afterwards. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves id pointing at the lookup that failed. For example, if R.id.spinner is
    // absent, the checks for statusText and checkBox never run and the message names the spinner
    // id.
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.commentInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.numberInput;
      // PasteEditText and SearchableSpinner are checked only by the cast on assignment. A view of
      // another class under these ids throws ClassCastException instead of reaching the missing-id
      // report.
      PasteEditText pasteInput = ViewBindings.findChildViewById(rootView, id);
      if (pasteInput == null) {
        break missingId;
      }

      id = R.id.spinner;
      SearchableSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusText;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned views. The cast throws
      // ClassCastException if the root of add_number is not a FrameLayout.
      return new FormBinding((FrameLayout) rootView, confirmButton, nameInput, emailInput,
          cancelButton, pasteInput, spinner, statusText, checkBox);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
