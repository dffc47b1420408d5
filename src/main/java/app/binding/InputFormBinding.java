/*
 * Binds a ScrollView-rooted input form: a title, a text field, a helper line and the field's
 * text-input layout. inflate creates the tree and passes its root to bind. bind resolves the four
 * children by id in order and returns them together, or throws on the first one that is missing.
 * The binding holds only these final references, plus the root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextInputLayout inputLayout;

  private InputFormBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextInputEditText inputField, @NonNull TextView helperText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputField = inputField;
    this.helperText = helperText;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent. When attachToParent is true, the root is added with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ReturnedValueIgnored")
  public static InputFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the
    // earliest. For example, if the helper and the layout are both missing, only the helper's id
    // is reported.
    missingId: {
      id = 2131362277;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362278;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362279;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131362280;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other view type throws
      // ClassCastException here.
      return new InputFormBinding((ScrollView) rootView, titleText, inputField, helperText,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
