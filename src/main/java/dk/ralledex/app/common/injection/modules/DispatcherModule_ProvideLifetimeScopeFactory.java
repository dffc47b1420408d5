package dk.ralledex.app.common.injection.modules;

import Z4.d_2;
import Z4.e_2;

import w8.M_2;

/**
 * Returns whatever DispatcherModule.INSTANCE provides. The factory itself is one shared instance.
 */
public final class DispatcherModule_ProvideLifetimeScopeFactory implements e_2<M_2> {
  @Override
  public M_2 get() {
    return provideLifetimeScope();
  }

  public static DispatcherModule_ProvideLifetimeScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static M_2 provideLifetimeScope() {
    return d_2.c(DispatcherModule.INSTANCE.provideLifetimeScope());
  }

  /**
   * The JVM initialises this holder once, on first use, even across threads.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideLifetimeScopeFactory INSTANCE = new DispatcherModule_ProvideLifetimeScopeFactory();
  }
}
