/*
 * Exposes NetModule's Gson instance to the graph, with the module as its only input.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class NetModule_ProvidesGson$app_productionGmsApkReleaseFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvidesGson$app_productionGmsApkReleaseFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each get() calls the module method again; any sharing of one Gson depends on what the module
    // returns.
    return providesGson$app_productionGmsApkRelease(module);
  }

  public static NetModule_ProvidesGson$app_productionGmsApkReleaseFactory create(NetModule module) {
    return new NetModule_ProvidesGson$app_productionGmsApkReleaseFactory(module);
  }

  public static Gson providesGson$app_productionGmsApkRelease(NetModule instance) {
    // A null Gson from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesGson$app_productionGmsApkRelease());
  }
}
