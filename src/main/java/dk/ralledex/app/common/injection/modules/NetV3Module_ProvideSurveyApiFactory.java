package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v3.apis.SurveyApi;

import retrofit2.Retrofit;

/**
 * Supplies SurveyApi from a Retrofit. Nothing is cached here, so every get() asks the provider and
 * the module again.
 */
public final class NetV3Module_ProvideSurveyApiFactory implements e_2<SurveyApi> {
  private final e_2<Retrofit> retrofitProvider;

  public NetV3Module_ProvideSurveyApiFactory(e_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return provideSurveyApi(retrofitProvider.get());
  }

  /**
   * The a_2 provider is passed through f_2.a so the stored field is always of type e_2.
   */
  public static NetV3Module_ProvideSurveyApiFactory create(a_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideSurveyApiFactory(f_2.a(retrofitProvider));
  }

  public static NetV3Module_ProvideSurveyApiFactory create(
      e_2<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideSurveyApiFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit. The module is reached through
   * NetV3Module.INSTANCE, so no module field is kept.
   */
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return d_2.c(NetV3Module.INSTANCE.provideSurveyApi(retrofit));
  }
}
