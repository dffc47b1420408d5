/*
 * Interface the activity component is cast to for injecting a DebugActivity.
 */
package dk.ralledex.app.ui.debug;

public interface DebugActivityInjector {
  void inject(DebugActivity activity);
}
