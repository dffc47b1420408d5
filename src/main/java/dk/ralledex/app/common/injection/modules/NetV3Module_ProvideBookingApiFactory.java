package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import dk.taltaren.sdk.api.v3.apis.BookingApi;

import retrofit2.Retrofit;

/**
 * Supplies BookingApi from a Retrofit fetched from its provider on every get().
 */
public final class NetV3Module_ProvideBookingApiFactory implements Factory<BookingApi> {
  private final Factory<Retrofit> retrofitProvider;

  public NetV3Module_ProvideBookingApiFactory(Factory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingApi get() {
    return provideBookingApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvideBookingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideBookingApiFactory(Factories.fromProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideBookingApiFactory create(Factory<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideBookingApiFactory(retrofitProvider);
  }

  /**
   * A null BookingApi from NetV3Module.INSTANCE is rejected.
   */
  public static BookingApi provideBookingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideBookingApi(retrofit));
  }
}
