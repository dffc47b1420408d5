/*
 * Builds a SurveyApi from a Retrofit instance by calling NetV3Module.INSTANCE.provideSurveyApi.
 * Each get() asks the stored Retrofit provider for a value and passes it through the static
 * provideSurveyApi, so the factory keeps no result between calls. Callers that already hold a
 * Retrofit can use that static method directly.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v3.apis.SurveyApi;

import retrofit2.Retrofit;

public final class NetV3Module_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetV3Module_ProvideSurveyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return provideSurveyApi(retrofitProvider.get());
  }

  /**
   * The javax.inject.Provider provider is passed through Providers.asDaggerProvider so the stored field is always of type Provider.
   */
  public static NetV3Module_ProvideSurveyApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideSurveyApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetV3Module_ProvideSurveyApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetV3Module_ProvideSurveyApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a
   * SurveyApi from here is never null.
   */
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideSurveyApi(retrofit));
  }
}
