/*
 * Binds a LinearLayout root holding three text views, a FrameLayout container and a RecyclerView.
 * inflate builds the view tree from a layout resource, optionally attaches it, then calls bind.
 * bind resolves the five children in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The single-argument inflate passes a null parent and no
 * attachment, so the root gets no layout parameters from a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final FrameLayout frameContainer;
    public final TextView subtitleView;
    public final RecyclerView listView;
    public final TextView footerView;

    private ListPanelBinding(
            LinearLayout rootView,
            TextView titleView,
            FrameLayout frameContainer,
            TextView subtitleView,
            RecyclerView listView,
            TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.frameContainer = frameContainer;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.footerView = footerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListPanelBinding bind(View view) {
        TextView titleView;
        FrameLayout frameContainer;
        TextView subtitleView;
        RecyclerView listView;
        TextView footerView;
        // The five IDs increase by one in lookup order; a missing RecyclerView leaves id at the
        // fourth value, and the footer is never searched.
        int id = 2131361888;
        titleView = (TextView) ViewBindings.findChildViewById(view, 2131361888);
        if (titleView != null) {
            id = 2131361889;
            frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131361889);
            if (frameContainer != null) {
                id = 2131361890;
                subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131361890);
                if (subtitleView != null) {
                    id = 2131361891;
                    listView = (RecyclerView) ViewBindings.findChildViewById(view, 2131361891);
                    if (listView != null) {
                        id = 2131361892;
                        footerView = (TextView) ViewBindings.findChildViewById(view, 2131361892);
                        if (footerView != null) {
                            // Reaching the constructor means every child was found, so no field of
                            // the returned binding is null.
                            return new ListPanelBinding((LinearLayout) view, titleView, frameContainer, subtitleView, listView, footerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters; the view is added by hand
        // afterwards and then bound. With attachToParent true and a null parent, the call fails at
        // addView.
        View view = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {parent.addView(view);}
        return bind(view);
    }
}
