/*
 * bind resolves the section_footer views in order: back button, title, info button, second title,
 * step counter and footer text. It throws a NullPointerException naming the first one it cannot
 * find. The step counter is an included layout, so it is found as a plain View and wrapped by
 * IconGridBinding.bind, and the footer exposes it as a nested binding. All fields are final and
 * set once by the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import dk.ralledex.app.R;

/**
 * The step footer included in the onboarding forms (layout section_footer): back and info buttons,
 * the step titles and the step indicator icons.
 */
public final class SectionFooterBinding {
    private final LinearLayout rootView;

    public final ImageButton backButton;

    public final TextView titleTv;

    public final ImageButton infoButton;

    public final TextView titleText;

    public final IconGridBinding stepCounterLayout;

    public final TextView footerText;

    private SectionFooterBinding(LinearLayout rootView, ImageButton backButton, TextView titleTv,
            ImageButton infoButton, TextView titleText, IconGridBinding stepCounterLayout,
            TextView footerText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleTv = titleTv;
        this.infoButton = infoButton;
        this.titleText = titleText;
        this.stepCounterLayout = stepCounterLayout;
        this.footerText = footerText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionFooterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break leaves it on the missing view. If
        // footer_text alone is absent, the five earlier lookups and the nested bind all run before
        // the error names footer_text.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.info_button;
            ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.step_counter_layout;
            View stepCounterView = ViewBindings.findChildViewById(rootView, id);
            if (stepCounterView == null) {
                break missingId;
            }
            // Only the presence of the included view is checked here. Its contents are left to
            // IconGridBinding.bind, which runs before footer_text is searched.
            IconGridBinding stepCounterLayout = IconGridBinding.bind(stepCounterView);
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so another root type throws ClassCastException
            // here.
            return new SectionFooterBinding((LinearLayout) rootView, backButton, titleTv, infoButton,
                    titleText, stepCounterLayout, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
