/*
 * Binds a ConstraintLayout-rooted sign-in form with a title, a subtitle, two buttons, an email
 * field layout, a code entry field, a sent-confirmation text, a scroll view and two included
 * sections. inflate creates the tree and passes the root to bind. bind resolves ten ids in a fixed
 * order and wraps the two included section views in their own bindings. It either returns a
 * complete binding or throws a NullPointerException naming the first missing top-level id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignInFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the nested binding for the included progress section, not the section's view; call
   * getRoot on it to get the view.
   */
  @NonNull
  public final ProgressSectionBinding progressSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DetailPanelBinding contentSection;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * Stored as the text field itself; the emailLayout field is a separate TextInputLayout found by
   * its own id.
   */
  @NonNull
  public final TextInputEditText verifycodeCodeEt;

  @NonNull
  public final TextView emailSentTv;

  private SignInFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull Button primaryButton, @NonNull TextView subtitleText,
      @NonNull ProgressSectionBinding progressSection, @NonNull ScrollView scrollView,
      @NonNull DetailPanelBinding contentSection, @NonNull TextInputLayout emailLayout,
      @NonNull Button cancelButton, @NonNull TextInputEditText verifycodeCodeEt,
      @NonNull TextView emailSentTv) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.progressSection = progressSection;
    this.scrollView = scrollView;
    this.contentSection = contentSection;
    this.emailLayout = emailLayout;
    this.cancelButton = cancelButton;
    this.verifycodeCodeEt = verifycodeCodeEt;
    this.emailSentTv = emailSentTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root. addView then
    // attaches it only if asked, and in that case requires a non-null parent.
    View root = inflater.inflate(2131558512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ReturnedValueIgnored")
  public static SignInFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id and then looks the view up, so a break out of this block leaves id naming
    // the view that was missing.
    missingId: {
      id = 2131362171;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362551;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362555;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362558;
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      // Builds the nested binding right away. If the section has no progress bar, the
      // NullPointerException from ProgressSectionBinding.bind leaves this method before the
      // remaining ids are checked.
      ProgressSectionBinding binding_progressSection = ProgressSectionBinding.bind(progressSection);

      id = 2131362565;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362566;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      // The found section view becomes a DetailPanelBinding; the raw view is not kept.
      DetailPanelBinding binding_contentSection = DetailPanelBinding.bind(contentSection);

      id = 2131362593;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131362641;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362868;
      TextInputEditText verifycodeCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifycodeCodeEt == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the resource class field rather than written
      // as a literal; the lookup and error handling are the same.
      id = dk.ralledex.app.R.id.email_sent_tv;
      TextView emailSentTv = ViewBindings.findChildViewById(rootView, id);
      if (emailSentTv == null) {
        break missingId;
      }

      // Constructor order matters: titleText, subtitleText and emailSentTv are all TextViews, and
      // the two Buttons could be swapped without a compile error.
      return new SignInFormBinding((ConstraintLayout) rootView, titleText, primaryButton,
          subtitleText, binding_progressSection, scrollView, binding_contentSection, emailLayout,
          cancelButton, verifycodeCodeEt, emailSentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
