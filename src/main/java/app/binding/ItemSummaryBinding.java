/*
 * Groups the views of a summary layout: nested content, header and footer bindings, a primary
 * button, a title and a scroll view. bind searches six IDs under the root in order and converts
 * three of the containers into their bindings as soon as each is found. The first absent ID ends
 * the search with an exception naming it. inflate builds the layout, attaches it only when asked,
 * and binds it.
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

public final class ItemSummaryBinding {
    private final ConstraintLayout rootView;

    /**
     * Field names here are content, header and footer, where DialogConfirmBinding says
     * statusPanel, toolbarPanel and footerPanel for the same IDs.
     */
    public final SummaryContentBinding content;

    public final Button primaryButton;

    public final TextView titleText;

    public final SectionHeaderBinding header;

    public final ScrollView scrollView;

    public final SectionFooterBinding footer;

    private ItemSummaryBinding(ConstraintLayout rootView, SummaryContentBinding content,
            Button primaryButton, TextView titleText, SectionHeaderBinding header,
            ScrollView scrollView, SectionFooterBinding footer) {
        this.rootView = rootView;
        this.content = content;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.header = header;
        this.scrollView = scrollView;
        this.footer = footer;
    }

    /**
     * Same lookup order as ItemHeaderBinding.bind, differing only in passing the 2131362326
     * container to SummaryContentBinding.
     */
    public static ItemSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362326;
            View contentView = ViewBindings.findChildViewById(rootView, 2131362326);
            if (contentView == null) {
                break missingId;
            }
            SummaryContentBinding content = SummaryContentBinding.bind(contentView);
            id = 2131362551;
            Button primaryButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (primaryButton == null) {
                break missingId;
            }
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
            SectionHeaderBinding header = SectionHeaderBinding.bind(headerView);
            id = 2131362565;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362565);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362566;
            View footerView = ViewBindings.findChildViewById(rootView, 2131362566);
            // Only a non-null footer container leads to a return; with a null one the block ends
            // and id is 2131362566.
            if (footerView != null) {
                SectionFooterBinding footer = SectionFooterBinding.bind(footerView);
                return new ItemSummaryBinding((ConstraintLayout) rootView, content, primaryButton,
                        titleText, header, scrollView, footer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this call returns the inflated root; attaching, when
        // requested, is a separate addView.
        View root = inflater.inflate(2131558511, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is a ConstraintLayout because bind cast it to one; a root of another class would
     * have failed there.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
