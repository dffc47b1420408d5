/*
 * Supplies PaymentApi by passing a Retrofit from its provider to NetV3Module.INSTANCE, which
 * creates the API.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.PaymentApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvidePaymentApiFactory implements Factory<PaymentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvidePaymentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    // The Retrofit is fetched and the module method called on every get(); no result is kept.
    return providePaymentApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvidePaymentApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider.
    return new NetV3Module_ProvidePaymentApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvidePaymentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvidePaymentApiFactory(retrofitProvider);
  }

  public static PaymentApi providePaymentApi(Retrofit retrofit) {
    // A null PaymentApi from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.providePaymentApi(retrofit));
  }
}
