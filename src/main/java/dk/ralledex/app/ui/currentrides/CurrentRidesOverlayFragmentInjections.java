/*
 * Static setter storing a CurrentRidesPresenter in a CurrentRidesOverlayFragment's presenter
 * field.
 */
package dk.ralledex.app.ui.currentrides;

public final class CurrentRidesOverlayFragmentInjections {
  public static void injectFactory(CurrentRidesOverlayFragment instance,
      CurrentRidesPresenter factory) {
    instance.presenter = factory;
  }
}
