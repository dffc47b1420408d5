/*
 * Wraps the views of a layout holding a header content panel, one action button, a title, a scroll
 * view, a section header and a section footer. bind checks six IDs under the root in sequence and
 * turns three container views into HeaderContentBinding, SectionHeaderBinding and
 * SectionFooterBinding instances. It reports the first missing ID by resource name. inflate
 * produces and optionally attaches the layout before binding it.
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

public final class ItemHeaderBinding {
    private final ConstraintLayout rootView;

    /**
     * Its container shares ID 2131362326 with the content panels of other bindings, but here it is
     * read through HeaderContentBinding.
     */
    public final HeaderContentBinding headerPanel;

    public final Button actionButton;

    public final TextView titleText;

    public final SectionHeaderBinding toolbarPanel;

    public final ScrollView scrollView;

    public final SectionFooterBinding footerPanel;

    /**
     * Only bind calls this, and only with non-null arguments.
     */
    private ItemHeaderBinding(ConstraintLayout rootView, HeaderContentBinding headerPanel,
            Button actionButton, TextView titleText, SectionHeaderBinding toolbarPanel,
            ScrollView scrollView, SectionFooterBinding footerPanel) {
        this.rootView = rootView;
        this.headerPanel = headerPanel;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.toolbarPanel = toolbarPanel;
        this.scrollView = scrollView;
        this.footerPanel = footerPanel;
    }

    public static ItemHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362326;
            // The nested panel is checked first, so a layout missing several views reports this
            // container before any of the others.
            View contentView = ViewBindings.findChildViewById(rootView, 2131362326);
            if (contentView == null) {
                break missingId;
            }
            HeaderContentBinding headerPanel = HeaderContentBinding.bind(contentView);
            id = 2131362551;
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131362551);
            if (actionButton == null) {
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
            SectionHeaderBinding toolbarPanel = SectionHeaderBinding.bind(headerView);
            id = 2131362565;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362565);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362566;
            View footerView = ViewBindings.findChildViewById(rootView, 2131362566);
            // Success on this last lookup is the only path that returns; everything else reaches
            // the throw below.
            if (footerView != null) {
                SectionFooterBinding footerPanel = SectionFooterBinding.bind(footerView);
                return new ItemHeaderBinding((ConstraintLayout) rootView, headerPanel, actionButton,
                        titleText, toolbarPanel, scrollView, footerPanel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws after inflation has already
        // happened.
        View root = inflater.inflate(2131558507, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same root that bind was given, already cast.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
