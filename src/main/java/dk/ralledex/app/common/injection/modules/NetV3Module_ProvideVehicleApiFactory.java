/*
 * Produces a VehicleApi by handing a Retrofit from the stored provider to
 * NetV3Module.INSTANCE.provideVehicleApi. Nothing is cached, so each get() makes one provider call
 * and one module call. The static provideVehicleApi serves callers that already have a Retrofit.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.VehicleApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideVehicleApiFactory implements Factory<VehicleApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideVehicleApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleApi get() {
    // Which Retrofit arrives here depends only on the provider passed in at construction.
    return provideVehicleApi(retrofitProvider.get());
  }

  /**
   * Providers.asDaggerProvider converts the javax.inject.Provider provider into the Provider the constructor stores.
   */
  public static NetV3Module_ProvideVehicleApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideVehicleApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideVehicleApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideVehicleApiFactory(retrofitProvider);
  }

  public static VehicleApi provideVehicleApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideVehicleApi(retrofit));
  }
}
