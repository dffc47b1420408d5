package dk.ralledex.app.ui.menu.htmlview;

import analytics.AnalyticsHelper;

/**
 * Assigns injected dependencies to the fields of HtmlActivity.
 */
public final class HtmlActivityFieldSetters {

    /**
     * Writes the field directly, so HtmlActivity must keep dependencies visible to this package.
     */
    public static void setDrawer(HtmlActivity activity, AnalyticsHelper dependencies) {
        activity.dependencies = dependencies;
    }
}
