/*
 * Supplies a UserApi by passing a Retrofit from the stored provider to
 * NetV3Module.INSTANCE.provideUserApi. The factory caches nothing, so every get() makes one
 * provider call and one module call. The static provideUserApi does the same work for callers that
 * already have a Retrofit.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.UserApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // Whether successive calls see the same Retrofit depends on the provider given at
    // construction, not on this class.
    return provideUserApi(retrofitProvider.get());
  }

  /**
   * Providers.asDaggerProvider turns the javax.inject.Provider provider into the Provider form the constructor takes.
   */
  public static NetV3Module_ProvideUserApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideUserApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    // A null UserApi from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideUserApi(retrofit));
  }
}
