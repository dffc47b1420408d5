package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import dk.taltaren.sdk.api.v3.apis.AuthApi;

import retrofit2.Retrofit;

/**
 * Supplies AuthApi through the module method provideAuthClient. The Retrofit it is built from
 * comes from the provider.
 */
public final class NetV3Module_ProvideAuthClientFactory implements Factory<AuthApi> {
  private final Factory<Retrofit> retrofitProvider;

  public NetV3Module_ProvideAuthClientFactory(Factory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthClient(retrofitProvider.get());
  }

  public static NetV3Module_ProvideAuthClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAuthClientFactory(Factories.fromProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideAuthClientFactory create(Factory<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideAuthClientFactory(retrofitProvider);
  }

  /**
   * A null AuthApi from the module is rejected.
   */
  public static AuthApi provideAuthClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideAuthClient(retrofit));
  }
}
