/*
 * Static setters that store a LoyaltyProgramPresenter and a LoyaltyCardAdapter in a
 * LoyaltyFragment's loyaltyProgramPresenter and adapter fields.
 */
package dk.ralledex.app.ui.loyalty;

public final class LoyaltyFragmentInjections {
  public static void injectFactory(LoyaltyFragment instance, LoyaltyProgramPresenter factory) {
    instance.loyaltyProgramPresenter = factory;
  }

  public static void injectSettings(LoyaltyFragment instance, LoyaltyCardAdapter settings) {
    instance.adapter = settings;
  }
}
