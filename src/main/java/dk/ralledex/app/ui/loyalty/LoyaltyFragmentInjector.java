/*
 * Interface the fragment component is cast to for injecting a LoyaltyFragment.
 */
package dk.ralledex.app.ui.loyalty;

public interface LoyaltyFragmentInjector {
  void inject(LoyaltyFragment fragment);
}
