/*
 * Interface the activity component is cast to for injecting a CurrentRidesActivity.
 */
package dk.ralledex.app.ui.currentrides;

public interface CurrentRidesActivityInjector {
  void inject(CurrentRidesActivity activity);
}
