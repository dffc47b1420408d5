/*
 * Binds a ConstraintLayout-rooted settings screen of switches, labels, a button, an expandable row
 * and a scroll view, plus two included sections that get their own binding objects. inflate builds
 * the tree and hands its root to bind, which walks seventeen ids in order. Plain views are stored
 * directly, while the two included roots are passed to ProgressSectionBinding.bind and
 * DetailPanelBinding.bind and the resulting bindings are stored instead. A missing top-level view
 * stops the bind with a NullPointerException naming its id, so no partly filled binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class SettingsRowsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView secondLabel;

  /**
   * Holds a nested binding rather than a view; the section's root is reached through
   * progressSection.getRoot().
   */
  @NonNull
  public final ProgressSectionBinding progressSection;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final ConstraintLayout headerRow;

  /**
   * Root of the expandable row. The icon and label below are found separately by their own ids
   * rather than through this layout.
   */
  @NonNull
  public final LinearLayout marketingExpand;

  @NonNull
  public final ImageView marketingExpandIcon;

  @NonNull
  public final TextView marketingExpandLabel;

  @NonNull
  public final TextView marketingLabelTv;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Also a nested binding, built by DetailPanelBinding.bind from the view found under this field's
   * id.
   */
  @NonNull
  public final DetailPanelBinding contentSection;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SwitchCompat fourthSwitch;

  private SettingsRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat firstSwitch, @NonNull TextView firstLabel, @NonNull Button actionButton,
      @NonNull TextView secondLabel, @NonNull ProgressSectionBinding progressSection,
      @NonNull SwitchCompat secondSwitch, @NonNull ConstraintLayout headerRow,
      @NonNull LinearLayout marketingExpand, @NonNull ImageView marketingExpandIcon, @NonNull TextView marketingExpandLabel,
      @NonNull TextView marketingLabelTv, @NonNull SwitchCompat thirdSwitch,
      @NonNull TextView footerText, @NonNull ScrollView scrollView,
      @NonNull DetailPanelBinding contentSection, @NonNull TextView hintText,
      @NonNull SwitchCompat fourthSwitch) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.firstLabel = firstLabel;
    this.actionButton = actionButton;
    this.secondLabel = secondLabel;
    this.progressSection = progressSection;
    this.secondSwitch = secondSwitch;
    this.headerRow = headerRow;
    this.marketingExpand = marketingExpand;
    this.marketingExpandIcon = marketingExpandIcon;
    this.marketingExpandLabel = marketingExpandLabel;
    this.marketingLabelTv = marketingLabelTv;
    this.thirdSwitch = thirdSwitch;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.contentSection = contentSection;
    this.hintText = hintText;
    this.fourthSwitch = fourthSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns this layout's own root. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ReturnedValueIgnored")
  public static SettingsRowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is assigned before each lookup, so breaking out leaves it naming the view
    // that was not found. The lookups, and so which id is reported first, follow field order.
    missingId: {
      id = 2131361808;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131361809;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131361810;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361811;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131361812;
      // Fetched as a plain View because only its presence is checked here; its type and its own
      // children are handled by the nested bind call that follows.
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      // If the included section lacks its progress bar, ProgressSectionBinding.bind throws with
      // that bar's id, so the error names the inner view, not this section's id.
      ProgressSectionBinding binding_progressSection = ProgressSectionBinding.bind(progressSection);

      id = 2131361813;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131362452;
      ConstraintLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131362453;
      LinearLayout marketingExpand = ViewBindings.findChildViewById(rootView, id);
      if (marketingExpand == null) {
        break missingId;
      }

      id = 2131362454;
      ImageView marketingExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketingExpandIcon == null) {
        break missingId;
      }

      id = 2131362455;
      TextView marketingExpandLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketingExpandLabel == null) {
        break missingId;
      }

      id = 2131362456;
      TextView marketingLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (marketingLabelTv == null) {
        break missingId;
      }

      id = 2131362457;
      SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = 2131362555;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362565;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362566;
      // Same two-step pattern as the progress section: presence is checked here, and the found
      // view is then handed to DetailPanelBinding.bind.
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      DetailPanelBinding binding_contentSection = DetailPanelBinding.bind(contentSection);

      id = 2131362613;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362614;
      SwitchCompat fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed on, matching the constructor's
      // ProgressSectionBinding and DetailPanelBinding parameters. The six TextViews and four
      // SwitchCompats must stay in constructor order, since swapping same-typed arguments would
      // still compile.
      return new SettingsRowsBinding((ConstraintLayout) rootView, firstSwitch, firstLabel,
          actionButton, secondLabel, binding_progressSection, secondSwitch, headerRow, marketingExpand,
          marketingExpandIcon, marketingExpandLabel, marketingLabelTv, thirdSwitch, footerText, scrollView,
          binding_contentSection, hintText, fourthSwitch);
    }
    // Reached only when a lookup at this level broke out, so id holds the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
