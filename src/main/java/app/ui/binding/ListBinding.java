/*
 * Binds the blacklist_picker layout: a RecyclerView plus empty-state views, a Group and a
 * Guideline under a ConstraintLayout root. inflate builds and optionally attaches the tree. bind
 * resolves all five children in a fixed order and returns a binding only when each one exists;
 * otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * Binds five required views under a ConstraintLayout root. groupNoData and guideline are layout helpers,
 * not visible content.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views the layout
   * references in it, so hiding groupNoData hides them too.
   */
  @NonNull
  public final Group groupNoData;

  /**
   * Not drawn; views in the layout are positioned against it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Filled from R.id.emptyIcon; the field name does not match that id.
   */
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * The binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * The group parameter is stored as groupNoData.
   */
  private ListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Guideline guideline, @NonNull AppCompatImageView iconView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.groupNoData = group;
    this.guideline = guideline;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here, and addView attaches afterwards. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.blacklist_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null ends the lookups with id on that view. For example, if groupNoData is absent,
    // it is reported even when other views are missing too.
    missingId: {
      id = R.id.groupNoData;
      // Assigning to Group casts the result, so a view of another class under R.id.groupNoData
      // throws ClassCastException rather than being reported as missing.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeeded. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ListBinding((ConstraintLayout) rootView, group, guideline, iconView, recyclerView,
          emptyText);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
