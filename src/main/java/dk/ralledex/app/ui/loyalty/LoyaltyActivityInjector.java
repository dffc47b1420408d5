package dk.ralledex.app.ui.loyalty;

/**
 * BaseLoyaltyActivity casts its component to this type to fill LoyaltyActivity's fields.
 */
public interface LoyaltyActivityInjector {

  void injectMembers(LoyaltyActivity activity);
}
