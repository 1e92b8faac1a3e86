/*
 * Binds the item_picker_divider layout, whose root is itself a MaterialTextView, so no child
 * lookup is needed and root and textView are one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import cz.gartelix.octocaller.R;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Built through bind, both arguments are the same object, so textView and getRoot() return one
   * view.
   */
  private TextBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params, and addView attaches afterwards. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_picker_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // Nothing is searched here. A null root fails with a NullPointerException whose message is
    // rootView, and a root of another class fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new TextBinding((MaterialTextView) rootView, (MaterialTextView) rootView);
  }
}
