package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

/**
 * Binds fifteen required views, eight of them AppCompatToggleButtons. bind() returns only when all
 * fifteen are found and throws on the first that is not.
 */
public final class ToggleSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageButton delete;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatToggleButton toggleOne;

  /**
   * Visibility changes on this Group spread to every view the layout lists in it.
   */
  @NonNull
  public final Group expandGroup;

  @NonNull
  public final AppCompatToggleButton toggleTwo;

  /**
   * This is the framework android.widget.Switch, not an AppCompat or Material switch. The view
   * under this id must be assignable to it, or bind() throws ClassCastException.
   */
  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final AppCompatToggleButton toggleThree;

  @NonNull
  public final AppCompatToggleButton toggleFour;

  @NonNull
  public final AppCompatToggleButton toggleFive;

  @NonNull
  public final AppCompatToggleButton toggleSix;

  @NonNull
  public final MaterialTextView timeRange;

  @NonNull
  public final AppCompatToggleButton toggleSeven;

  @NonNull
  public final AppCompatToggleButton toggleEight;

  private ToggleSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageButton backButton, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull AppCompatToggleButton toggleOne,
      @NonNull Group toggleGroup, @NonNull AppCompatToggleButton toggleTwo,
      @NonNull Switch notificationSwitch, @NonNull AppCompatToggleButton toggleThree,
      @NonNull AppCompatToggleButton toggleFour, @NonNull AppCompatToggleButton toggleFive,
      @NonNull AppCompatToggleButton toggleSix, @NonNull MaterialTextView labelText,
      @NonNull AppCompatToggleButton toggleSeven, @NonNull AppCompatToggleButton toggleEight) {
    this.rootView = rootView;
    this.divider = divider;
    this.delete = backButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.toggleOne = toggleOne;
    this.expandGroup = toggleGroup;
    this.toggleTwo = toggleTwo;
    this.notificationSwitch = notificationSwitch;
    this.toggleThree = toggleThree;
    this.toggleFour = toggleFour;
    this.toggleFive = toggleFive;
    this.toggleSix = toggleSix;
    this.timeRange = labelText;
    this.toggleSeven = toggleSeven;
    this.toggleEight = toggleEight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, which is the view bind() casts to
    // ConstraintLayout. Attaching here would return parent instead.
    View root = inflater.inflate(2131492954, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup leaves the block with id still holding that view's id, which the message below
    // resolves to a name.
    missingId: {
      id = 2131296354;
      // divider, topDivider and bottomDivider are plain View, so their lookups accept any view
      // class and fail only when the view is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296456;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296474;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131296475;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131296510;
      AppCompatToggleButton toggleOne = ViewBindings.findChildViewById(rootView, id);
      if (toggleOne == null) {
        break missingId;
      }

      id = 2131296512;
      // The Group is required too, even though it only references other views and draws nothing
      // itself.
      Group toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131296529;
      AppCompatToggleButton toggleTwo = ViewBindings.findChildViewById(rootView, id);
      if (toggleTwo == null) {
        break missingId;
      }

      id = 2131296584;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = 2131296642;
      AppCompatToggleButton toggleThree = ViewBindings.findChildViewById(rootView, id);
      if (toggleThree == null) {
        break missingId;
      }

      id = 2131296767;
      AppCompatToggleButton toggleFour = ViewBindings.findChildViewById(rootView, id);
      if (toggleFour == null) {
        break missingId;
      }

      id = 2131296854;
      AppCompatToggleButton toggleFive = ViewBindings.findChildViewById(rootView, id);
      if (toggleFive == null) {
        break missingId;
      }

      id = 2131296895;
      AppCompatToggleButton toggleSix = ViewBindings.findChildViewById(rootView, id);
      if (toggleSix == null) {
        break missingId;
      }

      id = 2131296898;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296920;
      AppCompatToggleButton toggleSeven = ViewBindings.findChildViewById(rootView, id);
      if (toggleSeven == null) {
        break missingId;
      }

      id = 2131296958;
      AppCompatToggleButton toggleEight = ViewBindings.findChildViewById(rootView, id);
      if (toggleEight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most share a type, so swapping
      // two toggles still compiles.
      return new ToggleSettingsBinding((ConstraintLayout) rootView, divider, backButton,
          topDivider, bottomDivider, toggleOne, toggleGroup, toggleTwo, notificationSwitch,
          toggleThree, toggleFour, toggleFive, toggleSix, labelText, toggleSeven, toggleEight);
    }
    // getResourceName gives the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
