package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import dk.taltaren.sdk.api.v3.apis.AddressApi;

import retrofit2.Retrofit;

/**
 * Supplies AddressApi from a Retrofit fetched from its provider on every get(). This factory holds
 * nothing else.
 */
public final class NetV3Module_ProvideAddressApiFactory implements Factory<AddressApi> {
  private final Factory<Retrofit> retrofitProvider;

  public NetV3Module_ProvideAddressApiFactory(Factory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressApi get() {
    return provideAddressApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideAddressApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAddressApiFactory(Factories.fromProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideAddressApiFactory create(Factory<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAddressApiFactory(retrofitProvider);
  }

  /**
   * A null AddressApi from NetV3Module.INSTANCE is rejected.
   */
  public static AddressApi provideAddressApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideAddressApi(retrofit));
  }
}
