/*
 * Adds a merge layout's views directly to a required parent and wraps that parent as the binding's
 * root; no child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Binding for a merge layout with no views of its own.
 */
public final class SpacerBinding {
  @NonNull
  private final View rootView;

  private SpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails here with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558524, parent);
    return bind(parent);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SpacerBinding(rootView);
  }
}
