/*
 * Wraps the item_number_picker layout, whose root must be a ConstraintLayout. inflate produces the
 * view tree and optionally attaches it. bind resolves five children by id in a fixed order,
 * returning a binding only when all of them exist and otherwise throwing with the first missing
 * id's name.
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

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * Binds five required child views. overlay and overlayDisabled are typed as plain View, so any view class
 * under those ids is accepted.
 */
public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final View overlayDisabled;

  /**
   * The footer parameter is stored as overlayDisabled; bind passes the view found under
   * R.id.overlayDisabled.
   */
  private CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull View footer) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayDisabled = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView attaches afterwards. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters only for the error. For example, if both R.id.name and R.id.overlayDisabled
    // are absent, id is R.id.name when the block exits, so only that one is reported.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.icon;
      // Assigning to ShapeableImageView casts the result, so a different view class under
      // R.id.icon throws ClassCastException rather than being reported as missing.
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.overlayDisabled;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This line is reached only when all five views were found. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CardImageBinding((ConstraintLayout) rootView, overlay, icon, titleText,
          subtitleText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
