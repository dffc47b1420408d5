package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import dk.taltaren.sdk.api.v3.apis.PaymentApi;

import retrofit2.Retrofit;

/**
 * Supplies PaymentApi from a Retrofit fetched from its provider on each get().
 */
public final class NetV3Module_ProvidePaymentApiFactory implements Factory<PaymentApi> {
  private final Factory<Retrofit> retrofitProvider;

  public NetV3Module_ProvidePaymentApiFactory(Factory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    return providePaymentApi(retrofitProvider.get());
  }

  public static NetV3Module_ProvidePaymentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvidePaymentApiFactory(Factories.fromProvider(retrofitProvider));
  }

  public static NetV3Module_ProvidePaymentApiFactory create(Factory<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvidePaymentApiFactory(retrofitProvider);
  }

  /**
   * A null PaymentApi from NetV3Module.INSTANCE is rejected.
   */
  public static PaymentApi providePaymentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.providePaymentApi(retrofit));
  }
}
