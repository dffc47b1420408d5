/*
 * Static setter that stores a UserRepository in an OrderOverviewActivity's userRepository field.
 */
package dk.ralledex.app.ui.createbooking;

import app.repository2.UserRepository;

public final class OrderOverviewActivityInjections {
  public static void injectFactory(OrderOverviewActivity instance, UserRepository factory) {
    instance.userRepository = factory;
  }
}
