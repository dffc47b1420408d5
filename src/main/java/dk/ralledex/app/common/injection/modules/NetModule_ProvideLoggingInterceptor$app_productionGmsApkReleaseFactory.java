/*
 * Supplies NetModule's HttpLoggingInterceptor, which needs no inputs besides the module itself.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // With no dependencies, the module alone decides how the interceptor is configured, and a new
    // call happens on every get().
    return provideLoggingInterceptor$app_productionGmsApkRelease(module);
  }

  public static NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory create(
      NetModule module) {
    return new NetModule_ProvideLoggingInterceptor$app_productionGmsApkReleaseFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor$app_productionGmsApkRelease(
      NetModule instance) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor$app_productionGmsApkRelease());
  }
}
