package dk.ralledex.app.common.injection.modules;

import http.OkHttpClient;

import chuck.ChuckInterceptor;

import logging.HttpLoggingInterceptor;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

/**
 * Supplies an OkHttpClient.Builder made from the logging and Chuck interceptors. The HttpClient
 * and AuthenticationRetrofit factories in this package take a builder of this type as input.
 */
public final class NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  private final Factory<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Factory<ChuckInterceptor> chuckInterceptorProvider;

  public NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(
      NetModule module, Factory<HttpLoggingInterceptor> loggingInterceptorProvider,
      Factory<ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Both interceptors are resolved again on every call, logging first. This factory holds no
    // builder, so whether two callers share one depends only on the module method.
    return provideCleanHttpClientBuilder$app_productionGmsApkRelease(module, loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(module, Factories.fromProvider(loggingInterceptorProvider), Factories.fromProvider(chuckInterceptorProvider));
  }

  public static NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory create(
      NetModule module, Factory<HttpLoggingInterceptor> loggingInterceptorProvider,
      Factory<ChuckInterceptor> chuckInterceptorProvider) {
    return new NetModule_ProvideCleanHttpClientBuilder$app_productionGmsApkReleaseFactory(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  /**
   * A null builder from the module method is rejected here.
   */
  public static OkHttpClient.Builder provideCleanHttpClientBuilder$app_productionGmsApkRelease(
      NetModule instance, HttpLoggingInterceptor loggingInterceptor,
      ChuckInterceptor chuckInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideCleanHttpClientBuilder$app_productionGmsApkRelease(loggingInterceptor, chuckInterceptor));
  }
}
