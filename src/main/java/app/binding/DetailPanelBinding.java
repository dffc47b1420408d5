/*
 * Binds five required children of a LinearLayout root: two buttons, a title text, an included
 * panel wrapped by IconGridBinding, and a ConstraintLayout. bind checks each lookup before
 * starting the next and updates id, so a failure names the first missing child. The nested panel
 * is bound by delegating to IconGridBinding.bind, and any failure it raises propagates unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
    private final LinearLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView headerTitle;
    public final IconGridBinding stepCounterLayout;
    public final ConstraintLayout contentLayout;

    private DetailPanelBinding(
            LinearLayout rootView,
            Button primaryButton,
            Button secondaryButton,
            TextView headerTitle,
            IconGridBinding stepCounterLayout,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerTitle = headerTitle;
        this.stepCounterLayout = stepCounterLayout;
        this.contentLayout = contentLayout;
    }

    public static DetailPanelBinding bind(View view) {
        Button primaryButton;
        Button secondaryButton;
        TextView headerTitle;
        View includePanel;
        IconGridBinding stepCounterLayout;
        ConstraintLayout contentLayout;
        // Starts with the first ID; each later step overwrites id just before its own lookup, so
        // after a failed lookup id is exactly that view's ID.
        int id = 2131361935;
        primaryButton = (Button) ViewBindings.findChildViewById(view, 2131361935);
        if (primaryButton != null) {
            id = 2131362325;
            secondaryButton = (Button) ViewBindings.findChildViewById(view, 2131362325);
            if (secondaryButton != null) {
                id = 2131362533;
                headerTitle = (TextView) ViewBindings.findChildViewById(view, 2131362533);
                if (headerTitle != null) {
                    id = 2131362779;
                    includePanel = ViewBindings.findChildViewById(view, 2131362779);
                    if (includePanel != null) {
                        // The included panel gets its own binding. A missing icon inside it throws
                        // from IconGridBinding.bind with that icon's ID before contentLayout is
                        // looked up. The panel's root must also be a LinearLayout for that call's
                        // cast.
                        stepCounterLayout = IconGridBinding.bind(includePanel);
                        id = 2131362848;
                        contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362848);
                        if (contentLayout != null) {
                            return new DetailPanelBinding((LinearLayout) view, primaryButton, secondaryButton, headerTitle, stepCounterLayout, contentLayout);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
