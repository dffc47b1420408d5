/*
 * Gives callers typed, final references to the views of one confirmation layout. bind looks up
 * seven required children of a root view in a fixed order and hands three of the found containers
 * to their own nested bindings. It constructs the object only when every lookup has succeeded; the
 * first missing view stops the walk and is reported by resource name. inflate builds the layout
 * from a resource, attaches it when asked, and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding {
    /**
     * Exposed only through getRoot. bind casts its argument to this type, so a root of another
     * class fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final Button confirmButton;

    public final ConfirmContentBinding statusPanel;

    public final Button continueWithoutConfirmation;

    public final TextView messageText;

    public final SectionHeaderBinding toolbarPanel;

    public final ScrollView scrollView;

    public final SectionFooterBinding footerPanel;

    /**
     * Private, so bind is the only way in, and bind calls this only after all seven references
     * were found non-null.
     */
    private DialogConfirmBinding(ConstraintLayout rootView, Button confirmButton,
            ConfirmContentBinding statusPanel, Button continueWithoutConfirmation, TextView messageText,
            SectionHeaderBinding toolbarPanel, ScrollView scrollView, SectionFooterBinding footerPanel) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.statusPanel = statusPanel;
        this.continueWithoutConfirmation = continueWithoutConfirmation;
        this.messageText = messageText;
        this.toolbarPanel = toolbarPanel;
        this.scrollView = scrollView;
        this.footerPanel = footerPanel;
    }

    public static DialogConfirmBinding bind(View rootView) {
        // Updated before each lookup, so when a break leaves the block it still holds the ID that
        // came back null.
        int id;
        missingId: {
            id = 2131362058;
            Button confirmButton = ViewBindings.findChildViewById(rootView, 2131362058);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131362326;
            View contentView = ViewBindings.findChildViewById(rootView, 2131362326);
            if (contentView == null) {
                break missingId;
            }
            // Built as soon as its container is found, so any exception from the nested bind
            // surfaces before the remaining lookups run.
            ConfirmContentBinding statusPanel = ConfirmContentBinding.bind(contentView);
            id = 2131362551;
            Button continueWithoutConfirmation = ViewBindings.findChildViewById(rootView, 2131362551);
            if (continueWithoutConfirmation == null) {
                break missingId;
            }
            id = 2131362555;
            TextView messageText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (messageText == null) {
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
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362566;
            View footerView = ViewBindings.findChildViewById(rootView, 2131362566);
            // The final lookup is tested the other way round: success returns from inside the
            // block, and failure falls through to the throw.
            if (footerView != null) {
                SectionFooterBinding footerPanel = SectionFooterBinding.bind(footerView);
                return new DialogConfirmBinding((ConstraintLayout) rootView, confirmButton,
                        statusPanel, continueWithoutConfirmation, messageText, toolbarPanel, scrollView, footerPanel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new layout's root rather than parent, while
        // parent still supplies layout parameters. Attaching happens separately below.
        View root = inflater.inflate(2131558505, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
