/*
 * Binds the item_do_not_disturb layout, a ConstraintLayout with fifteen required children: three
 * plain views, a delete button, a Group, a Switch, a time range text and eight toggle buttons.
 * inflate produces and optionally attaches the tree. bind then searches for each child by id in a
 * fixed order and builds the binding only when all fifteen are found; the first one missing is
 * named in a NullPointerException. Several fields take their view from ids with different names,
 * so the id that matters for each field is the one used in bind.
 */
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

public final class ToggleSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.overlay and typed as a plain View, so any view class under that id is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from R.id.delete; the constructor receives it as backButton.
   */
  @NonNull
  public final AppCompatImageButton delete;

  /**
   * topDivider and bottomDivider are plain Views, so only their presence under their ids is
   * checked, not their class.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * daysToggle and the seven day fields come from R.id.toggleOne to R.id.toggleEight. daysToggle
   * uses toggleOne, fridayToggle toggleTwo, mondayToggle toggleThree, saturdayToggle toggleFour,
   * sundayToggle toggleFive, thursdayToggle toggleSix, tuesdayToggle toggleSeven and
   * wednesdayToggle toggleEight.
   */
  @NonNull
  public final AppCompatToggleButton daysToggle;

  /**
   * A Group's visibility is applied to every view the layout references in it, so changing
   * expandGroup's visibility shows or hides those views together.
   */
  @NonNull
  public final Group expandGroup;

  @NonNull
  public final AppCompatToggleButton fridayToggle;

  /**
   * This is android.widget.Switch, so the cast on assignment in bind requires that class or a
   * subclass under R.id.notificationSwitch.
   */
  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final AppCompatToggleButton mondayToggle;

  @NonNull
  public final AppCompatToggleButton saturdayToggle;

  @NonNull
  public final AppCompatToggleButton sundayToggle;

  @NonNull
  public final AppCompatToggleButton thursdayToggle;

  /**
   * Filled from R.id.timeRange; the constructor receives it as labelText.
   */
  @NonNull
  public final MaterialTextView timeRange;

  @NonNull
  public final AppCompatToggleButton tuesdayToggle;

  @NonNull
  public final AppCompatToggleButton wednesdayToggle;

  /**
   * Arguments are positional and many share the AppCompatToggleButton type, so swapping two of
   * them still compiles but binds a field to the wrong view.
   */
  private ToggleSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageButton backButton, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull AppCompatToggleButton daysToggle,
      @NonNull Group toggleGroup, @NonNull AppCompatToggleButton fridayToggle,
      @NonNull Switch notificationSwitch, @NonNull AppCompatToggleButton mondayToggle,
      @NonNull AppCompatToggleButton saturdayToggle, @NonNull AppCompatToggleButton sundayToggle,
      @NonNull AppCompatToggleButton thursdayToggle, @NonNull MaterialTextView labelText,
      @NonNull AppCompatToggleButton tuesdayToggle, @NonNull AppCompatToggleButton wednesdayToggle) {
    this.rootView = rootView;
    this.divider = divider;
    this.delete = backButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.daysToggle = daysToggle;
    this.expandGroup = toggleGroup;
    this.fridayToggle = fridayToggle;
    this.notificationSwitch = notificationSwitch;
    this.mondayToggle = mondayToggle;
    this.saturdayToggle = saturdayToggle;
    this.sundayToggle = sundayToggle;
    this.thursdayToggle = thursdayToggle;
    this.timeRange = labelText;
    this.tuesdayToggle = tuesdayToggle;
    this.wednesdayToggle = wednesdayToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView attaches afterwards. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With fifteen lookups, only the first absent id is reported. For example, if toggleThree and
    // timeRange are both missing, the exception names toggleThree; timeRange is reported only once
    // toggleThree exists.
    missingId: {
      id = R.id.overlay;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.toggleOne;
      // Assigning to AppCompatToggleButton casts the result, so a different view class under
      // R.id.toggleOne throws ClassCastException instead of being reported missing; the same holds
      // for each typed lookup below.
      AppCompatToggleButton daysToggle = ViewBindings.findChildViewById(rootView, id);
      if (daysToggle == null) {
        break missingId;
      }

      id = R.id.expandGroup;
      // A Group must be found under R.id.expandGroup, or the search stops here.
      Group toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toggleTwo;
      AppCompatToggleButton fridayToggle = ViewBindings.findChildViewById(rootView, id);
      if (fridayToggle == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.toggleThree;
      AppCompatToggleButton mondayToggle = ViewBindings.findChildViewById(rootView, id);
      if (mondayToggle == null) {
        break missingId;
      }

      id = R.id.toggleFour;
      AppCompatToggleButton saturdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (saturdayToggle == null) {
        break missingId;
      }

      id = R.id.toggleFive;
      AppCompatToggleButton sundayToggle = ViewBindings.findChildViewById(rootView, id);
      if (sundayToggle == null) {
        break missingId;
      }

      id = R.id.toggleSix;
      AppCompatToggleButton thursdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (thursdayToggle == null) {
        break missingId;
      }

      id = R.id.timeRange;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.toggleSeven;
      AppCompatToggleButton tuesdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayToggle == null) {
        break missingId;
      }

      id = R.id.toggleEight;
      AppCompatToggleButton wednesdayToggle = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayToggle == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups returned views. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ToggleSettingsBinding((ConstraintLayout) rootView, divider, backButton,
          topDivider, bottomDivider, daysToggle, toggleGroup, fridayToggle, notificationSwitch,
          mondayToggle, saturdayToggle, sundayToggle, thursdayToggle, labelText, tuesdayToggle, wednesdayToggle);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
