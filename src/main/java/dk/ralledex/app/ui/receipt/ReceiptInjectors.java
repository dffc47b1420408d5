/*
 * Static setters that write injected dependencies straight into ReceiptActivity's package-visible
 * fields; unlike CPMReceiptInjectors, there is no adapter to set.
 */
package dk.ralledex.app.ui.receipt;

import analytics.AnalyticsHelper;

public final class ReceiptInjectors {
  public static void injectAnalyticsHelper(ReceiptActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectPresenter(ReceiptActivity instance, ReceiptPresenter presenter) {
    instance.presenter = presenter;
  }
}
