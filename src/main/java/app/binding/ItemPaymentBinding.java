/*
 * Holds the views of a payment item: a nested content panel, delete and save buttons, a name
 * label, an icon, a section header and a scroll view. bind resolves seven IDs in order and wraps
 * the content and header containers in their own bindings. It throws NullPointerException with the
 * resource name of the first ID found missing. inflate creates the layout, optionally attaches it,
 * and binds it.
 */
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

public final class ItemPaymentBinding {
    private final ConstraintLayout rootView;

    /**
     * Read through PaymentContentBinding from the container under ID 2131362326.
     */
    public final PaymentContentBinding switchPanel;

    public final Button deleteButton;

    public final Button saveButton;

    public final TextView nameText;

    public final ImageView iconImage;

    public final SectionHeaderBinding toolbarPanel;

    public final ScrollView scrollView;

    /**
     * The two Buttons are adjacent parameters, so swapping deleteButton and saveButton would
     * compile yet bind each to the other's view.
     */
    private ItemPaymentBinding(ConstraintLayout rootView, PaymentContentBinding switchPanel,
            Button deleteButton, Button saveButton, TextView nameText,
            ImageView iconImage, SectionHeaderBinding toolbarPanel, ScrollView scrollView) {
        this.rootView = rootView;
        this.switchPanel = switchPanel;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.toolbarPanel = toolbarPanel;
        this.scrollView = scrollView;
    }

    /**
     * Unlike several other bindings here, there is no footer lookup. The scroll view is the last
     * required child, and its success is the only return.
     */
    public static ItemPaymentBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362326;
            View contentView = ViewBindings.findChildViewById(rootView, 2131362326);
            if (contentView == null) {
                break missingId;
            }
            PaymentContentBinding switchPanel = PaymentContentBinding.bind(contentView);
            id = 2131362551;
            Button deleteButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (deleteButton == null) {
                break missingId;
            }
            id = 2131362553;
            Button saveButton = ViewBindings.findChildViewById(rootView, 2131362553);
            if (saveButton == null) {
                break missingId;
            }
            id = 2131362555;
            TextView nameText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (nameText == null) {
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
            SectionHeaderBinding toolbarPanel = SectionHeaderBinding.bind(headerView);
            id = 2131362565;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362565);
            if (scrollView != null) {
                return new ItemPaymentBinding((ConstraintLayout) rootView, switchPanel, deleteButton,
                        saveButton, nameText, iconImage, toolbarPanel, scrollView);
            }
        }
        // A break from any of the six earlier checks, or a null scroll view, ends here with id
        // naming that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the new root, which bind needs; parent, if
        // non-null, only supplies layout parameters here.
        View root = inflater.inflate(2131558508, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root cast during bind; no lookups happen after construction.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
