package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The content panel included in ItemSummaryBinding (layout summary_content); it has no views of its
 * own to look up.
 */
public final class SummaryContentBinding {
    private final LinearLayout rootView;

    private SummaryContentBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryContentBinding bind(@NonNull View rootView) {
        return new SummaryContentBinding((LinearLayout) rootView);
    }
}
