/*
 * Supplies a CoroutineScope from DispatcherModule.INSTANCE with no inputs, so a single factory
 * object is shared by every caller.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherModule_ProvideLifetimeScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideLifetimeScope();
  }

  public static DispatcherModule_ProvideLifetimeScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideLifetimeScope() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideLifetimeScope());
  }

  /**
   * The holder is initialised only when create() first touches INSTANCE, so the factory is built
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideLifetimeScopeFactory INSTANCE = new DispatcherModule_ProvideLifetimeScopeFactory();
  }
}
