/*
 * Supplies BookingApi by passing a Retrofit from its provider to NetV3Module.INSTANCE, which
 * creates the API.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.BookingApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideBookingApiFactory implements Factory<BookingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideBookingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingApi get() {
    // The Retrofit is fetched and the module called on every get(); nothing is cached here.
    return provideBookingApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideBookingApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider.
    return new NetV3Module_ProvideBookingApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideBookingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideBookingApiFactory(retrofitProvider);
  }

  public static BookingApi provideBookingApi(Retrofit retrofit) {
    // A null BookingApi from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideBookingApi(retrofit));
  }
}
