package dk.ralledex.app.ui.menu;

import analytics.AnalyticsHelper;

/**
 * Assigns injected dependencies to the fields of MenuActivity.
 */
public final class MenuActivityFieldSetters {

    /**
     * Writes the field directly, so MenuActivity must keep dependencies visible to this package.
     */
    public static void setDrawer(MenuActivity activity, AnalyticsHelper dependencies) {
        activity.dependencies = dependencies;
    }
}
