package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The loading panel included in the onboarding forms (layout section_header). Screens only show or
 * hide its root.
 */
public final class SectionHeaderBinding {
    private final FrameLayout rootView;

    private SectionHeaderBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the included layout's root is not a FrameLayout.
        return new SectionHeaderBinding((FrameLayout) rootView);
    }
}
