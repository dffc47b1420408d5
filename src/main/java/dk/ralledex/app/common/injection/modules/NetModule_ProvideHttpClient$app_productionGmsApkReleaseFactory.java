package dk.ralledex.app.common.injection.modules;

import http.OkHttpClient;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import auth.ErrorResponseInterceptor;

/**
 * Turns an OkHttpClient.Builder plus an ErrorResponseInterceptor into the OkHttpClient. The
 * BackendService factory takes an OkHttpClient as input.
 */
public final class NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Factory<OkHttpClient.Builder> clientBuilderProvider;

  private final Factory<ErrorResponseInterceptor> interceptorProvider;

  public NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(NetModule module,
      Factory<OkHttpClient.Builder> clientBuilderProvider,
      Factory<ErrorResponseInterceptor> interceptorProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor. Both are fetched on every get(), so each
    // call asks the module for a client again.
    return provideHttpClient$app_productionGmsApkRelease(module, clientBuilderProvider.get(), interceptorProvider.get());
  }

  public static NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ErrorResponseInterceptor> interceptorProvider) {
    return new NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(module, Factories.fromProvider(clientBuilderProvider), Factories.fromProvider(interceptorProvider));
  }

  public static NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory create(
      NetModule module, Factory<OkHttpClient.Builder> clientBuilderProvider,
      Factory<ErrorResponseInterceptor> interceptorProvider) {
    return new NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(module, clientBuilderProvider, interceptorProvider);
  }

  /**
   * A null client from the module method is rejected rather than passed on.
   */
  public static OkHttpClient provideHttpClient$app_productionGmsApkRelease(NetModule instance,
      OkHttpClient.Builder clientBuilder, ErrorResponseInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient$app_productionGmsApkRelease(clientBuilder, interceptor));
  }
}
