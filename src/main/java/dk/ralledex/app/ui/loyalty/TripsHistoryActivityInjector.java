/*
 * Interface the activity component is cast to for injecting a TripsHistoryActivity.
 */
package dk.ralledex.app.ui.loyalty;

public interface TripsHistoryActivityInjector {
  void inject(TripsHistoryActivity activity);
}
