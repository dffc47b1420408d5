/*
 * Supplies an ApplicationContextHolder by passing the App taken from its provider to NetModule's
 * provideMockApiCallService method. The declared output is ApplicationContextHolder, whatever the
 * method name says. The static helper makes the module call and rejects a null result.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import auth.ApplicationContextHolder;

import dk.ralledex.app.App;

public final class NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory implements Factory<ApplicationContextHolder> {
  private final NetModule module;

  private final Provider<App> appProvider;

  public NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory(NetModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ApplicationContextHolder get() {
    // The App is fetched from its provider on every get(), and the module method is called again
    // each time.
    return provideMockApiCallService$app_productionGmsApkRelease(module, appProvider.get());
  }

  public static NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory create(
      NetModule module, javax.inject.Provider<App> appProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider so the stored field
    // is always a Dagger Provider.
    return new NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(appProvider));
  }

  public static NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<App> appProvider) {
    return new NetModule_ProvideMockApiCallService$app_productionGmsApkReleaseFactory(module, appProvider);
  }

  public static ApplicationContextHolder provideMockApiCallService$app_productionGmsApkRelease(
      NetModule instance, App app) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMockApiCallService$app_productionGmsApkRelease(app));
  }
}
