package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for a payment item layout. Unlike its siblings it has no footer section but
 * carries an icon and a second button.
 */
public final class ItemPaymentBinding {
    private final ConstraintLayout rootView;

    public final PaymentContentBinding content;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final ImageView iconImage;

    public final SectionHeaderBinding header;

    public final ScrollView scrollView;

    private ItemPaymentBinding(ConstraintLayout rootView, PaymentContentBinding content,
            Button primaryButton, Button secondaryButton, TextView titleText,
            ImageView iconImage, SectionHeaderBinding header, ScrollView scrollView) {
        this.rootView = rootView;
        this.content = content;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.header = header;
        this.scrollView = scrollView;
    }

    /**
     * Looks up children in ascending id order and fails on the first one absent, naming that
     * view's resource.
     */
    public static ItemPaymentBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so breaking out of this block reports precisely the
        // missing view.
        missingId: {
            id = 2131362326;
            View contentView = ViewBindings.findChildViewById(rootView, 2131362326);
            if (contentView == null) {
                break missingId;
            }
            // Built only after its container is found. An exception from inside propagates
            // unchanged rather than reaching the message below.
            PaymentContentBinding content = PaymentContentBinding.bind(contentView);
            id = 2131362551;
            Button primaryButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131362553;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, 2131362553);
            if (secondaryButton == null) {
                break missingId;
            }
            id = 2131362555;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362556;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362556);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131362558;
            View headerView = ViewBindings.findChildViewById(rootView, 2131362558);
            if (headerView == null) {
                break missingId;
            }
            SectionHeaderBinding header = SectionHeaderBinding.bind(headerView);
            id = 2131362565;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362565);
            // The scroll view is the final requirement. A null here falls out to the shared error
            // with its id.
            if (scrollView != null) {
                // Throws ClassCastException if the view passed in is not a ConstraintLayout.
                return new ItemPaymentBinding((ConstraintLayout) rootView, content, primaryButton,
                        secondaryButton, titleText, iconImage, header, scrollView);
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not defined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated layout's root for bind while still taking
        // the parent's layout params.
        View root = inflater.inflate(2131558508, parent, false);
        // Throws NullPointerException if attachToParent is true but parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
