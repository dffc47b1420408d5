/*
 * Exposes NetV3Module's plain Moshi; the input-free factory is shared through a lazily created
 * single instance.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class NetV3Module_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetV3Module_ProvideMoshiFactory create() {
    // The holder class creates the instance on first use, and every call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    // A null Moshi throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    static final NetV3Module_ProvideMoshiFactory INSTANCE = new NetV3Module_ProvideMoshiFactory();
  }
}
