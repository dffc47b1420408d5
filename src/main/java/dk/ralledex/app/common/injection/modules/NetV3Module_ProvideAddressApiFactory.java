/*
 * Supplies AddressApi by handing a Retrofit from its provider to NetV3Module.INSTANCE, which
 * creates the API. The other API factories in this package follow the same one-input pattern.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.AddressApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideAddressApiFactory implements Factory<AddressApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideAddressApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressApi get() {
    // The Retrofit is fetched on every get(), so each call can yield a new AddressApi.
    return provideAddressApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideAddressApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider.
    return new NetV3Module_ProvideAddressApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideAddressApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAddressApiFactory(retrofitProvider);
  }

  public static AddressApi provideAddressApi(Retrofit retrofit) {
    // A null AddressApi throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideAddressApi(retrofit));
  }
}
