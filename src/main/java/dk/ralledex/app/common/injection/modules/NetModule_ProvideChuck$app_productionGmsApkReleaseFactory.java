/*
 * Bridges the Dagger graph to NetModule's ChuckerInterceptor provider method, with a Context as
 * its only input.
 */
package dk.ralledex.app.common.injection.modules;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import android.content.Context;

/**
 * Supplies the ChuckerInterceptor from NetModule, using a Context fetched from its provider on each
 * get().
 */
public final class NetModule_ProvideChuck$app_productionGmsApkReleaseFactory implements Factory<ChuckerInterceptor> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(NetModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    // Nothing is cached here: every get() fetches the Context and calls the module method again,
    // so one factory can hand out several interceptors unless the caller keeps the result.
    return provideChuck$app_productionGmsApkRelease(module, contextProvider.get());
  }

  /**
   * Plain Provider inputs are wrapped with Providers.asDaggerProvider, so the constructor only ever
   * holds Factory instances.
   */
  public static NetModule_ProvideChuck$app_productionGmsApkReleaseFactory create(NetModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static NetModule_ProvideChuck$app_productionGmsApkReleaseFactory create(NetModule module,
      Provider<Context> contextProvider) {
    // Inputs already typed as Dagger Providers are stored as passed, with no wrapping.
    return new NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  public static ChuckerInterceptor provideChuck$app_productionGmsApkRelease(NetModule instance,
      Context context) {
    // A null return from the module method ends in a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideChuck$app_productionGmsApkRelease(context));
  }
}
