/*
 * Supplies AuthApi by passing a Retrofit from its provider to
 * NetV3Module.INSTANCE.provideAuthClient, the only input being that Retrofit.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.AuthApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideAuthClientFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideAuthClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // The Retrofit is fetched again on every get(), and a new module call follows each time.
    return provideAuthClient(retrofitProvider.get());
  }

  public static NetV3Module_ProvideAuthClientFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider before
    // construction.
    return new NetV3Module_ProvideAuthClientFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideAuthClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAuthClientFactory(retrofitProvider);
  }

  public static AuthApi provideAuthClient(Retrofit retrofit) {
    // A null AuthApi from the module throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideAuthClient(retrofit));
  }
}
