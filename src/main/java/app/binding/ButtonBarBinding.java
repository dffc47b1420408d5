/*
 * Holds typed references to the three views of one inflated layout whose root is a
 * ConstraintLayout. inflate builds the layout from a resource and hands the new root to bind. bind
 * looks up each child by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find. The instance keeps no other state: its fields are
 * final and are set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView labelText;

  private ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull LinearLayout buttonRow, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.buttonRow = buttonRow;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the layout's
    // own root is returned. Attaching happens separately below, and that step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131558514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ReturnedValueIgnored")
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362551;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362552;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = 2131362557;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonBarBinding((ConstraintLayout) rootView, primaryButton, buttonRow, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
