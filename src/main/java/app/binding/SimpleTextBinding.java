/*
 * Binds two text views and a button, all required, under a LinearLayout root. bind looks them up
 * in order and stops at the first missing one with a NullPointerException naming it; otherwise it
 * returns the three as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding {
    private final LinearLayout rootView;
    public final TextView labelView;
    public final TextView valueView;
    public final Button actionButton;

    private SimpleTextBinding(
            LinearLayout rootView,
            TextView labelView,
            TextView valueView,
            Button actionButton) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.actionButton = actionButton;
    }

    public static SimpleTextBinding bind(View view) {
        TextView labelView;
        TextView valueView;
        Button actionButton;
        // If the label is found but the value view is not, id is the second ID at the throw, and
        // the button is never searched.
        int id = 2131362047;
        labelView = (TextView) ViewBindings.findChildViewById(view, 2131362047);
        if (labelView != null) {
            id = 2131362171;
            valueView = (TextView) ViewBindings.findChildViewById(view, 2131362171);
            if (valueView != null) {
                id = 2131362640;
                actionButton = (Button) ViewBindings.findChildViewById(view, 2131362640);
                if (actionButton != null) {
                    // The root cast requires a LinearLayout; any other root type raises
                    // ClassCastException even when all three children exist.
                    return new SimpleTextBinding((LinearLayout) view, labelView, valueView, actionButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
