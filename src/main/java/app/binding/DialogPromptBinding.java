/*
 * Collects the views of a prompt layout with cancel and OK buttons into one object of final
 * fields. bind resolves seven IDs under the given root in order and wraps the header and footer
 * containers in their own bindings. It throws NullPointerException naming the first ID that is not
 * found. inflate creates the layout from its resource, optionally adds it to parent, and binds the
 * result.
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

public final class DialogPromptBinding {
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final TextView messageText;

    public final Button okButton;

    public final TextView titleText;

    public final SectionHeaderBinding toolbarPanel;

    public final ScrollView scrollView;

    public final SectionFooterBinding footerPanel;

    /**
     * Arguments are positional and several share a type, so a swapped TextView or Button would
     * still compile but bind the wrong view.
     */
    private DialogPromptBinding(ConstraintLayout rootView, Button cancelButton,
            TextView messageText, Button okButton, TextView titleText,
            SectionHeaderBinding toolbarPanel, ScrollView scrollView, SectionFooterBinding footerPanel) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.okButton = okButton;
        this.titleText = titleText;
        this.toolbarPanel = toolbarPanel;
        this.scrollView = scrollView;
        this.footerPanel = footerPanel;
    }

    public static DialogPromptBinding bind(View rootView) {
        int id;
        // Any break from this labeled block skips the return and lands on the error path, with id
        // naming the absent view.
        missingId: {
            id = 2131362026;
            Button cancelButton = ViewBindings.findChildViewById(rootView, 2131362026);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131362047;
            TextView messageText = ViewBindings.findChildViewById(rootView, 2131362047);
            if (messageText == null) {
                break missingId;
            }
            id = 2131362551;
            Button okButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (okButton == null) {
                break missingId;
            }
            // Here ID 2131362555 fills titleText and 2131362047 fills messageText.
            // DialogConfirmBinding uses 2131362555 for its messageText instead.
            id = 2131362555;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (titleText == null) {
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
            if (footerView != null) {
                SectionFooterBinding footerPanel = SectionFooterBinding.bind(footerView);
                return new DialogPromptBinding((ConstraintLayout) rootView, cancelButton,
                        messageText, okButton, titleText, toolbarPanel, scrollView, footerPanel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPromptBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws. With false, parent
        // may be null and is only passed to the inflater.
        View root = inflater.inflate(2131558506, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
