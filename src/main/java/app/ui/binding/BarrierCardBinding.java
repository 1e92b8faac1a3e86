/*
 * Holds typed references to the seven required child views of the item_call_log layout, whose root
 * must be a ConstraintLayout. inflate builds the view tree, optionally attaches it, and hands the
 * root to bind. bind finds each child by id in a fixed order and either returns a binding built
 * from all of them or throws as soon as one is absent. The fields are final and set only by the
 * private constructor, so a binding always refers to one complete tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class BarrierCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.overlay is accepted.
   */
  @NonNull
  public final View overlay;

  /**
   * A ConstraintLayout Barrier is a helper that other views are positioned against; it is not
   * drawn.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView contactImage;

  @NonNull
  public final MaterialTextView dateTime;

  @NonNull
  public final AppCompatImageView logType;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView number;

  /**
   * Parameter names differ from the fields they fill: icon becomes contactImage, titleText becomes
   * dateTime, badgeIcon becomes logType, bodyText becomes name and captionText becomes number.
   */
  private BarrierCardBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull Barrier barrier, @NonNull ShapeableImageView icon,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView badgeIcon,
      @NonNull MaterialTextView bodyText, @NonNull MaterialTextView captionText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.barrier = barrier;
    this.contactImage = icon;
    this.dateTime = titleText;
    this.logType = badgeIcon;
    this.name = bodyText;
    this.number = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. addView does the attach, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so only the
    // first missing view in this order is reported. For example, with overlay present and barrier
    // absent, the message names the barrier id and the remaining lookups never run.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon;
      // The result is assigned to a ShapeableImageView, so a view of another class under R.id.icon
      // throws ClassCastException here instead of reaching the missing-id report.
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dateTime;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logType;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BarrierCardBinding((ConstraintLayout) rootView, overlay, barrier, icon, titleText,
          badgeIcon, bodyText, captionText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
