/*
 * Binds a list-item layout whose root is a FrameLayout holding icons, text lines, two rows, a
 * button and an inner ConstraintLayout. bind performs thirteen direct lookups in ascending ID
 * order with no nested bindings. The first null result aborts with a NullPointerException naming
 * that resource. inflate creates the item from its layout resource, adds it to parent only on
 * request, and binds it; getRoot hands back the FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderBinding {
    /**
     * Unlike the other bindings here, the root is a FrameLayout, so bind fails with
     * ClassCastException if given a root of another type.
     */
    private final FrameLayout rootView;

    public final ImageView badgeIcon;

    /**
     * Typed as plain View, so any widget under its ID satisfies the lookup; only a null result is
     * rejected.
     */
    public final View divider;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout detailsRow;

    public final TextView titleText;

    public final LinearLayout priceRow;

    public final TextView subtitleText;

    public final TextView contentText;

    public final TextView labelText;

    public final Button actionButton;

    /**
     * Also a plain View, checked only for null.
     */
    public final View separator;

    /**
     * An inner ConstraintLayout found by ID, distinct from the root returned by getRoot.
     */
    public final ConstraintLayout container;

    /**
     * Thirteen positional arguments, including three ImageViews and four TextViews, so argument
     * order must match the field each value is meant for.
     */
    private ItemOrderBinding(FrameLayout rootView, ImageView badgeIcon, View divider,
            ImageView leftIcon, ImageView rightIcon, LinearLayout detailsRow,
            TextView titleText, LinearLayout priceRow, TextView subtitleText,
            TextView contentText, TextView labelText, Button actionButton, View separator,
            ConstraintLayout container) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.detailsRow = detailsRow;
        this.titleText = titleText;
        this.priceRow = priceRow;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.separator = separator;
        this.container = container;
    }

    /**
     * Lookups follow rising IDs with gaps, for instance 2131362259 then 2131362261. The order
     * decides which missing view is named: if leftIcon and container are both absent, id is
     * 2131362261 when the break happens.
     */
    public static ItemOrderBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362258;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, 2131362258);
            if (badgeIcon == null) {
                break missingId;
            }
            id = 2131362259;
            View divider = ViewBindings.findChildViewById(rootView, 2131362259);
            if (divider == null) {
                break missingId;
            }
            id = 2131362261;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131362261);
            if (leftIcon == null) {
                break missingId;
            }
            id = 2131362262;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, 2131362262);
            if (rightIcon == null) {
                break missingId;
            }
            id = 2131362264;
            LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, 2131362264);
            if (detailsRow == null) {
                break missingId;
            }
            id = 2131362265;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362265);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362266;
            LinearLayout priceRow = ViewBindings.findChildViewById(rootView, 2131362266);
            if (priceRow == null) {
                break missingId;
            }
            id = 2131362267;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362267);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362268;
            TextView contentText = ViewBindings.findChildViewById(rootView, 2131362268);
            if (contentText == null) {
                break missingId;
            }
            id = 2131362269;
            TextView labelText = ViewBindings.findChildViewById(rootView, 2131362269);
            if (labelText == null) {
                break missingId;
            }
            id = 2131362271;
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131362271);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131362272;
            View separator = ViewBindings.findChildViewById(rootView, 2131362272);
            if (separator == null) {
                break missingId;
            }
            // The final lookup returns directly on success; a null container leaves id at
            // 2131362275 for the message.
            id = 2131362275;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, 2131362275);
            if (container != null) {
                return new ItemOrderBinding((FrameLayout) rootView, badgeIcon, divider,
                        leftIcon, rightIcon, detailsRow, titleText, priceRow,
                        subtitleText, contentText, labelText, actionButton, separator,
                        container);
            }
        }
        // getResourceName resolves id through the root's Resources, so the message shows a name
        // rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters. attachToRoot false makes it return
        // the FrameLayout itself, which bind then casts.
        View root = inflater.inflate(2131558504, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Typed FrameLayout here, not ConstraintLayout as in the other bindings.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
