/*
 * Produces the OkHttpClient.Builder that NetModule assembles from an HttpLoggingInterceptor and a
 * ChuckerInterceptor. Both interceptors are pulled from their providers inside get() and passed in
 * that order to the module's provider method. No builder is kept between calls, so each get()
 * returns whatever the module hands back for that call. Because a builder is mutable, anything
 * that changes the returned object affects only that caller's copy, unless the module itself
 * returns a shared instance.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

public final class NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  /**
   * Source of the logging interceptor, read on every get().
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Source of the Chucker interceptor, read on every get() after the logging interceptor.
   */
  private final Provider<ChuckerInterceptor> chuckInterceptorProvider;

  public NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Both providers are resolved before the module method runs, so a failure in either provider
    // stops the builder from being created.
    return provideCleanHttpClientBuilder$app_productionGmsApkRelease(module, loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory create(
      NetModule module, javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<ChuckerInterceptor> chuckInterceptorProvider) {
    // Overload for plain javax.inject providers; each is wrapped with Providers.asDaggerProvider
    // before it is stored.
    return new NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(chuckInterceptorProvider));
  }

  public static NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckInterceptorProvider) {
    return new NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient.Builder provideCleanHttpClientBuilder$app_productionGmsApkRelease(
      NetModule instance, HttpLoggingInterceptor loggingInterceptor,
      ChuckerInterceptor chuckInterceptor) {
    // The result is checked with checkNotNullFromProvides, which throws a NullPointerException if
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCleanHttpClientBuilder$app_productionGmsApkRelease(loggingInterceptor, chuckInterceptor));
  }
}
