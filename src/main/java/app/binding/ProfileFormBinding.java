/*
 * Binds a large ConstraintLayout-rooted profile form with seventeen named child views: seven
 * texts, an input field with its layout, a checkbox, a submit button, a scroll view, a progress
 * bar, an avatar image, two nested layouts and a divider. inflate creates the tree and passes its
 * root to bind, which checks every child by id in declaration order. Any absent view aborts the
 * whole bind with a NullPointerException naming that id, so a binding never exists with some
 * fields unset. The object holds nothing else, and the root is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileFormBinding {
  /**
   * Kept private and returned by getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox optionCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView avatarImage;

  /**
   * This and bodyLayout are ConstraintLayouts found below the root and are never the root itself,
   * since findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private ProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox optionCheckBox, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextInputEditText inputField,
      @NonNull Button submitButton, @NonNull TextView errorText, @NonNull ScrollView scrollView,
      @NonNull TextView descriptionText, @NonNull ProgressBar progressBar,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull TextView nameText, @NonNull TextView emailText,
      @NonNull TextView phoneText, @NonNull TextInputLayout inputLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.optionCheckBox = optionCheckBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.inputLayout = inputLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created with attachToRoot false, so inflate returns the layout's own root rather than
    // parent. addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ReturnedValueIgnored")
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seventeen lookups share one id variable, and each assigns id before searching, so a break
    // leaves the exact failing id for the message below. Example: if every view through the avatar
    // image is present but the header layout is missing, id holds the header's id when the block
    // is left.
    missingId: {
      id = 2131362714;
      CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBox == null) {
        break missingId;
      }

      id = 2131362715;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362716;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362717;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362718;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362719;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362720;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362721;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362722;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362723;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362724;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362725;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362726;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362727;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131362728;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131362729;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362730;
      // This is the last check; reaching it means sixteen views were already found, and the
      // binding is built only after all seventeen succeed.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share a type (seven
      // TextViews, two ConstraintLayout children), so swapping two would still compile and
      // silently bind the wrong views.
      return new ProfileFormBinding((ConstraintLayout) rootView, optionCheckBox, titleText,
          subtitleText, inputField, submitButton, errorText, scrollView, descriptionText,
          progressBar, avatarImage, headerLayout, bodyLayout, nameText, emailText, phoneText,
          inputLayout, dividerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
