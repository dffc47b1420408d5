/*
 * Interface the fragment component is cast to for injecting a CurrentRidesOverlayFragment.
 */
package dk.ralledex.app.ui.currentrides;

public interface CurrentRidesOverlayFragmentInjector {
  void inject(CurrentRidesOverlayFragment fragment);
}
