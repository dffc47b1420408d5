/*
 * Holds the views of a toolbar-style item: a close ImageButton, two LinearLayouts, a button, three
 * TextViews, an icon and a nested SectionHeaderBinding. bind resolves nine IDs under the root and
 * converts the header container to its binding immediately. It throws NullPointerException
 * carrying the resource name of the first missing one. inflate creates the layout without
 * attaching, adds it to parent on request, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemToolbarBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed ImageButton, so a plain Button under this ID fails the inferred cast with
     * ClassCastException.
     */
    public final ImageButton closeButton;

    public final LinearLayout contentLayout;

    public final Button primaryButton;

    public final TextView hintText;

    public final TextView labelText;

    public final TextView valueText;

    public final ImageView iconImage;

    /**
     * Taken from ID 2131362745, the same header ID FormSignupBinding uses, rather than 2131362558.
     */
    public final SectionHeaderBinding toolbarLoadingPanel;

    public final LinearLayout bottomLayout;

    /**
     * Three TextView parameters come in a row, so their order must match hintText, labelText and
     * valueText exactly.
     */
    private ItemToolbarBinding(ConstraintLayout rootView, ImageButton closeButton,
            LinearLayout contentLayout, Button primaryButton, TextView hintText,
            TextView labelText, TextView valueText, ImageView iconImage,
            SectionHeaderBinding toolbarLoadingPanel, LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.toolbarLoadingPanel = toolbarLoadingPanel;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Lookups run in ascending ID order, so when several views are missing the lowest such ID is
     * the one reported. For example, absent primaryButton and bottomLayout yield a message for
     * 2131362057.
     */
    public static ItemToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361862;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, 2131361862);
            if (closeButton == null) {
                break missingId;
            }
            id = 2131362053;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362053);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131362057;
            Button primaryButton = ViewBindings.findChildViewById(rootView, 2131362057);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131362549;
            TextView hintText = ViewBindings.findChildViewById(rootView, 2131362549);
            if (hintText == null) {
                break missingId;
            }
            id = 2131362550;
            TextView labelText = ViewBindings.findChildViewById(rootView, 2131362550);
            if (labelText == null) {
                break missingId;
            }
            id = 2131362555;
            TextView valueText = ViewBindings.findChildViewById(rootView, 2131362555);
            if (valueText == null) {
                break missingId;
            }
            id = 2131362556;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362556);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131362745;
            View headerView = ViewBindings.findChildViewById(rootView, 2131362745);
            if (headerView == null) {
                break missingId;
            }
            // Binding the header before the bottomLayout lookup means an exception from
            // SectionHeaderBinding.bind comes before any report of a missing bottomLayout.
            SectionHeaderBinding toolbarLoadingPanel = SectionHeaderBinding.bind(headerView);
            id = 2131362845;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131362845);
            // The only return, reached when all nine lookups succeeded.
            if (bottomLayout != null) {
                return new ItemToolbarBinding((ConstraintLayout) rootView, closeButton,
                        contentLayout, primaryButton, hintText, labelText, valueText,
                        iconImage, toolbarLoadingPanel, bottomLayout);
            }
        }
        // Reached through any break or a null bottomLayout, with id holding the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root instead of parent, so
        // bind searches the right tree.
        View root = inflater.inflate(2131558510, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
