package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v3.apis.VehicleApi;

import retrofit2.Retrofit;

/**
 * Supplies VehicleApi from a Retrofit. Nothing is cached, so each get() reads the provider and
 * calls the module again.
 */
public final class NetV3Module_ProvideVehicleApiFactory implements e_2<VehicleApi> {
  private final e_2<Retrofit> retrofitProvider;

  public NetV3Module_ProvideVehicleApiFactory(
      e_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleApi get() {
    return provideVehicleApi(retrofitProvider.get());
  }

  /**
   * f_2.a converts the a_2 provider into the e_2 the constructor stores.
   */
  public static NetV3Module_ProvideVehicleApiFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideVehicleApiFactory(f_2.a(retrofitProvider));
  }

  public static NetV3Module_ProvideVehicleApiFactory create(
      e_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideVehicleApiFactory(retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit.
   */
  public static VehicleApi provideVehicleApi(Retrofit retrofit) {
    return d_2.c(NetV3Module.INSTANCE.provideVehicleApi(retrofit));
  }
}
