/*
 * Turns an OkHttpClient.Builder and an ErrorResponseInterceptor into a finished OkHttpClient
 * through NetModule's provider method. get() fetches the builder first and the interceptor second,
 * then passes both to the static helper, which makes the module call and rejects a null client.
 * Its output type matches the OkHttpClient input of the BackendService factory in this package.
 * Which binding actually feeds that input is set by whoever calls create.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import auth.ErrorResponseInterceptor;

public final class NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<ErrorResponseInterceptor> interceptorProvider;

  public NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(NetModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ErrorResponseInterceptor> interceptorProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both inputs are resolved fresh on every call, so a new client is built from a new builder
    // each time unless the providers themselves cache.
    return provideHttpClient$app_productionGmsApkRelease(module, clientBuilderProvider.get(), interceptorProvider.get());
  }

  public static NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory create(
      NetModule module, javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider,
      javax.inject.Provider<ErrorResponseInterceptor> interceptorProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider before
    // construction.
    return new NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(clientBuilderProvider), Providers.asDaggerProvider(interceptorProvider));
  }

  public static NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ErrorResponseInterceptor> interceptorProvider) {
    // Inputs that are already Dagger Providers are stored without wrapping.
    return new NetModule_ProvideHttpClient$app_productionGmsApkReleaseFactory(module, clientBuilderProvider, interceptorProvider);
  }

  public static OkHttpClient provideHttpClient$app_productionGmsApkRelease(NetModule instance,
      OkHttpClient.Builder clientBuilder, ErrorResponseInterceptor interceptor) {
    // A null client from the module method raises a NullPointerException here rather than
    // surfacing later inside Retrofit or the backend service.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient$app_productionGmsApkRelease(clientBuilder, interceptor));
  }
}
