/*
 * Static setters that write injected dependencies straight into CPMReceiptActivity fields, one
 * setter per field, so those fields must stay at least package-visible.
 */
package dk.ralledex.app.ui.receipt;

import analytics.AnalyticsHelper;

public final class CPMReceiptInjectors {
  /**
   * Each setter overwrites whatever the field held, and a null argument is stored as is.
   */
  public static void injectAnalyticsHelper(CPMReceiptActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCpmReceiptAdapter(CPMReceiptActivity instance, ReceiptAdapter cpmReceiptAdapter) {
    instance.cpmReceiptAdapter = cpmReceiptAdapter;
  }

  public static void injectPresenter(CPMReceiptActivity instance, CPMReceiptPresenter presenter) {
    instance.presenter = presenter;
  }
}
