package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v3.apis.UserApi;

import retrofit2.Retrofit;

/**
 * Supplies UserApi from a Retrofit. Nothing is cached here; each get() reaches the provider and
 * the module anew.
 */
public final class NetV3Module_ProvideUserApiFactory implements e_2<UserApi> {
  private final e_2<Retrofit> retrofitProvider;

  public NetV3Module_ProvideUserApiFactory(e_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  /**
   * f_2.a turns the a_2 provider into the e_2 form the constructor takes.
   */
  public static NetV3Module_ProvideUserApiFactory create(a_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideUserApiFactory(f_2.a(retrofitProvider));
  }

  public static NetV3Module_ProvideUserApiFactory create(
      e_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideUserApiFactory(retrofitProvider);
  }

  /**
   * Same path as get(), but takes the Retrofit directly instead of a provider.
   */
  public static UserApi provideUserApi(Retrofit retrofit) {
    return d_2.c(NetV3Module.INSTANCE.provideUserApi(retrofit));
  }
}
