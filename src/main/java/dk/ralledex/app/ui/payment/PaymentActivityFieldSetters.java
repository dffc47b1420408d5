package dk.ralledex.app.ui.payment;

import analytics.AnalyticsHelper;

/**
 * Assigns injected dependencies to the fields of PaymentActivity.
 */
public final class PaymentActivityFieldSetters {

    /**
     * Writes the field directly, so PaymentActivity must keep analyticsHelper visible to this
     * package.
     */
    public static void setDrawer(PaymentActivity activity, AnalyticsHelper analyticsHelper) {
        activity.analyticsHelper = analyticsHelper;
    }
}
