/*
 * Wraps a merge layout that adds its views straight into a given parent, so the parent itself
 * serves as the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Binding for a merge layout with no views of its own.
 */
public final class DividerBinding {
  @NonNull
  private final View rootView;

  private DividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged views to parent, which is why parent, not an
    // inflated view, is passed to bind.
    inflater.inflate(2131558525, parent);
    return bind(parent);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DividerBinding(rootView);
  }
}
