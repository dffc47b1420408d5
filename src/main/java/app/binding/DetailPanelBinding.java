package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewLookup;

public final class DetailPanelBinding {
    private final LinearLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView statusView;
    public final IconGridBinding includedPanel;
    public final ConstraintLayout contentLayout;

    private DetailPanelBinding(
            LinearLayout rootView,
            Button primaryButton,
            Button secondaryButton,
            TextView statusView,
            IconGridBinding includedPanel,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.statusView = statusView;
        this.includedPanel = includedPanel;
        this.contentLayout = contentLayout;
    }

    public static DetailPanelBinding bind(View view) {
        Button primaryButton;
        Button secondaryButton;
        TextView statusView;
        View includePanel;
        IconGridBinding includedPanel;
        ConstraintLayout contentLayout;
        int id = 2131361935;
        primaryButton = (Button) ViewLookup.findChildViewById(view, 2131361935);
        if (primaryButton != null) {
            id = 2131362325;
            secondaryButton = (Button) ViewLookup.findChildViewById(view, 2131362325);
            if (secondaryButton != null) {
                id = 2131362533;
                statusView = (TextView) ViewLookup.findChildViewById(view, 2131362533);
                if (statusView != null) {
                    id = 2131362779;
                    // The included layout is fetched as a plain View and bound as a whole. Its
                    // root must be a LinearLayout that carries all ten IconGridBinding IDs.
                    includePanel = ViewLookup.findChildViewById(view, 2131362779);
                    if (includePanel != null) {
                        // If the included layout lacks one of its icons, IconGridBinding.bind
                        // throws and names that icon, before contentLayout is checked.
                        includedPanel = IconGridBinding.bind(includePanel);
                        id = 2131362848;
                        contentLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, 2131362848);
                        if (contentLayout != null) {
                            // includedPanel keeps its own root. rootView here is the outer
                            // LinearLayout.
                            return new DetailPanelBinding((LinearLayout) view, primaryButton, secondaryButton, statusView, includedPanel, contentLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
