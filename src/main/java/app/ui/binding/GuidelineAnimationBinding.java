/*
 * Binds the auth_success layout, a ConstraintLayout holding five required children that include a
 * Guideline and a Lottie animation view. inflate produces and optionally attaches the tree, and
 * bind collects the children by id in a fixed order. The binding is created only when all five are
 * present; otherwise bind throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class GuidelineAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.overlay is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn; other views are positioned against
   * it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * LottieAnimationView comes from the Lottie library. This binding only holds the reference and
   * does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final MaterialTextView captionText;

  private GuidelineAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull MaterialButton actionButton, @NonNull Guideline guideline,
      @NonNull LottieAnimationView animation, @NonNull MaterialTextView captionText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.animation = animation;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView attaches afterwards. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineAnimationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, with id left on that view. For example, a missing
    // R.id.guideline means the animation and caption are never looked up.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.animation;
      // The result is cast to LottieAnimationView on assignment, so a different view class under
      // R.id.animation throws ClassCastException.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The root cast requires a
      // ConstraintLayout.
      return new GuidelineAnimationBinding((ConstraintLayout) rootView, overlay, actionButton,
          guideline, animation, captionText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
