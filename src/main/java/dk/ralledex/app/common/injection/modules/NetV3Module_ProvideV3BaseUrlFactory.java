/*
 * Supplies the V3 base URL string from NetV3Module.INSTANCE through one shared factory object,
 * since the factory holds no state.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetV3Module_ProvideV3BaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideV3BaseUrl();
  }

  public static NetV3Module_ProvideV3BaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideV3BaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideV3BaseUrl());
  }

  /**
   * The JVM loads this nested class on the first call to create(), so the single instance is built
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final NetV3Module_ProvideV3BaseUrlFactory INSTANCE = new NetV3Module_ProvideV3BaseUrlFactory();
  }
}
