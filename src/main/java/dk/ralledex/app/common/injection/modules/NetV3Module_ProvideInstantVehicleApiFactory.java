/*
 * Supplies InstantVehicleApi by handing a Retrofit from its provider to NetV3Module.INSTANCE,
 * which creates the API. It has a single input and keeps no module field.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.InstantVehicleApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideInstantVehicleApiFactory implements Factory<InstantVehicleApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideInstantVehicleApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstantVehicleApi get() {
    // The Retrofit is fetched on every get(), so each call may produce a new InstantVehicleApi.
    return provideInstantVehicleApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideInstantVehicleApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider before they are
    // stored.
    return new NetV3Module_ProvideInstantVehicleApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideInstantVehicleApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideInstantVehicleApiFactory(retrofitProvider);
  }

  public static InstantVehicleApi provideInstantVehicleApi(Retrofit retrofit) {
    // A null InstantVehicleApi from NetV3Module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideInstantVehicleApi(retrofit));
  }
}
