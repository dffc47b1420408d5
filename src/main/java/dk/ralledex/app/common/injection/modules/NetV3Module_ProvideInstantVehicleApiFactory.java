package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import dk.taltaren.sdk.api.v3.apis.InstantVehicleApi;

import retrofit2.Retrofit;

/**
 * Supplies InstantVehicleApi from a Retrofit fetched from its provider on each get(). Nothing is
 * kept between calls.
 */
public final class NetV3Module_ProvideInstantVehicleApiFactory implements Factory<InstantVehicleApi> {
  private final Factory<Retrofit> retrofitProvider;

  public NetV3Module_ProvideInstantVehicleApiFactory(Factory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstantVehicleApi get() {
    return provideInstantVehicleApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideInstantVehicleApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideInstantVehicleApiFactory(Factories.fromProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideInstantVehicleApiFactory create(
      Factory<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideInstantVehicleApiFactory(retrofitProvider);
  }

  /**
   * A null InstantVehicleApi from NetV3Module.INSTANCE is rejected rather than returned.
   */
  public static InstantVehicleApi provideInstantVehicleApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideInstantVehicleApi(retrofit));
  }
}
