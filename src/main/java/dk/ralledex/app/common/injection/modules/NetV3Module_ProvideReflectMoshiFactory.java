/*
 * Exposes NetV3Module's reflect-based Moshi, a second Moshi binding beside the plain one, through
 * one shared input-free factory.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class NetV3Module_ProvideReflectMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideReflectMoshi();
  }

  public static NetV3Module_ProvideReflectMoshiFactory create() {
    // The holder class creates the instance on the first call, so every caller gets the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideReflectMoshi() {
    // A null Moshi from provideReflectMoshi throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideReflectMoshi());
  }

  private static final class InstanceHolder {
    static final NetV3Module_ProvideReflectMoshiFactory INSTANCE = new NetV3Module_ProvideReflectMoshiFactory();
  }
}
