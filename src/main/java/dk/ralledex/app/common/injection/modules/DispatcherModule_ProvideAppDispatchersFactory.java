/*
 * Supplies AppDispatchers from DispatcherModule.INSTANCE with no inputs, so one shared factory
 * object serves all callers.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dispatchers.AppDispatchers;

public final class DispatcherModule_ProvideAppDispatchersFactory implements Factory<AppDispatchers> {
  @Override
  public AppDispatchers get() {
    return provideAppDispatchers();
  }

  public static DispatcherModule_ProvideAppDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDispatchers provideAppDispatchers() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideAppDispatchers());
  }

  /**
   * Java initialises this holder only on the first create(), giving a lazy singleton without
   * locks.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideAppDispatchersFactory INSTANCE = new DispatcherModule_ProvideAppDispatchersFactory();
  }
}
