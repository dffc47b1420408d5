package dk.ralledex.app.common.injection.modules;

import chuck.ChuckInterceptor;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import android.content.Context;

/**
 * Supplies the ChuckInterceptor from NetModule, using a Context fetched from its provider on each
 * get().
 */
public final class NetModule_ProvideChuck$app_productionGmsApkReleaseFactory implements Factory<ChuckInterceptor> {
  private final NetModule module;

  private final Factory<Context> contextProvider;

  public NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(NetModule module,
      Factory<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    return provideChuck$app_productionGmsApkRelease(module, contextProvider.get());
  }

  /**
   * Plain Provider inputs are wrapped with Factories.fromProvider, so the constructor only ever
   * holds Factory instances.
   */
  public static NetModule_ProvideChuck$app_productionGmsApkReleaseFactory create(NetModule module,
      Provider<Context> contextProvider) {
    return new NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(module, Factories.fromProvider(contextProvider));
  }

  public static NetModule_ProvideChuck$app_productionGmsApkReleaseFactory create(NetModule module,
      Factory<Context> contextProvider) {
    return new NetModule_ProvideChuck$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  /**
   * A null interceptor from the module method fails here instead of reaching the builder.
   */
  public static ChuckInterceptor provideChuck$app_productionGmsApkRelease(NetModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideChuck$app_productionGmsApkRelease(context));
  }
}
