/*
 * Binds the item_blacklist layout, whose ConstraintLayout root holds five required children.
 * inflate creates and optionally attaches the tree. bind looks up each child by id in a fixed
 * order and builds the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import cz.gartelix.core.aPresentation.ui.view.ContextMenu;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class MenuImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.itemOverlay, not R.id.overlay, and typed as a plain View, so any view
   * class there is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ShapeableImageView icon;

  /**
   * ContextMenu is the imported view class, not android.view.ContextMenu. bind requires it under
   * R.id.menu.
   */
  @NonNull
  public final ContextMenu menu;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  private MenuImageBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull ShapeableImageView icon, @NonNull ContextMenu menu,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.icon = icon;
    this.menu = menu;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and addView attaches afterwards. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view. For example, a missing R.id.menu is
    // reported and name and number are never searched.
    missingId: {
      id = R.id.itemOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu;
      ContextMenu menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // titleText and subtitleText come from R.id.name and R.id.number.
      id = R.id.name;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This line is reached only when all five views exist. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MenuImageBinding((ConstraintLayout) rootView, overlay, icon, menu, titleText,
          subtitleText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
