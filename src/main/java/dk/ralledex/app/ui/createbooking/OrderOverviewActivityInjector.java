/*
 * Interface the activity component is cast to for injecting an OrderOverviewActivity.
 */
package dk.ralledex.app.ui.createbooking;

public interface OrderOverviewActivityInjector {
  void inject(OrderOverviewActivity activity);
}
