/*
 * Supplies a BackendService to the Dagger graph by pulling an OkHttpClient and a Gson from their
 * providers and handing both to NetModule's provider method. get() resolves both inputs again on
 * every call, so whether the client and Gson are shared depends on the providers passed in. The
 * static helper makes the module call and rejects a null result.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import com.google.gson.Gson;

import dk.taltaren.sdk.api.backend.BackendService;

public final class NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory implements Factory<BackendService> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory(NetModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BackendService get() {
    // The client is fetched before the Gson, and both are fetched before the module method runs.
    return provideBackendService$app_productionGmsApkRelease(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory create(
      NetModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider so the constructor
    // only ever receives Dagger Provider types.
    return new NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory create(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideBackendService$app_productionGmsApkReleaseFactory(module, clientProvider, gsonProvider);
  }

  public static BackendService provideBackendService$app_productionGmsApkRelease(NetModule instance,
      OkHttpClient client, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null BackendService never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBackendService$app_productionGmsApkRelease(client, gson));
  }
}
