/*
 * Static setters that store a DebugPresenter in a DebugActivity's presenter field and a
 * DebugLogger in its debugLogger field.
 */
package dk.ralledex.app.ui.debug;

import app.common.utils.DebugLogger;

public final class DebugActivityInjections {
  public static void injectKeys(DebugActivity instance, DebugPresenter keys) {
    instance.presenter = keys;
  }

  public static void injectFactory(DebugActivity instance, DebugLogger factory) {
    instance.debugLogger = factory;
  }
}
