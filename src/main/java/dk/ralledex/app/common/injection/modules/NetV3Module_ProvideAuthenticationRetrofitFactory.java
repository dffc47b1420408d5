/*
 * Builds a Retrofit from three inputs: a Converter.Factory, an OkHttpClient.Builder and a base URL
 * given as a String. get() pulls them in that order and hands them to NetV3Module.INSTANCE, which
 * creates the Retrofit. A builder is passed instead of a finished client, so the module decides
 * what goes into the client before it is built. The static helper rejects a null Retrofit.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetV3Module_ProvideAuthenticationRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * The base URL comes from a plain String binding; its value is chosen by whoever supplies this
   * provider.
   */
  private final Provider<String> baseUrlProvider;

  public NetV3Module_ProvideAuthenticationRetrofitFactory(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<String> baseUrlProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are resolved on every call, so a new builder and base URL are read each
    // time a Retrofit is requested.
    return provideAuthenticationRetrofit(converterFactoryProvider.get(), clientBuilderProvider.get(), baseUrlProvider.get());
  }

  public static NetV3Module_ProvideAuthenticationRetrofitFactory create(
      javax.inject.Provider<Converter.Factory> converterFactoryProvider,
      javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider, javax.inject.Provider<String> baseUrlProvider) {
    // Each of the three plain javax.inject providers is wrapped with Providers.asDaggerProvider.
    return new NetV3Module_ProvideAuthenticationRetrofitFactory(Providers.asDaggerProvider(converterFactoryProvider), Providers.asDaggerProvider(clientBuilderProvider), Providers.asDaggerProvider(baseUrlProvider));
  }

  public static NetV3Module_ProvideAuthenticationRetrofitFactory create(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider, Provider<String> baseUrlProvider) {
    return new NetV3Module_ProvideAuthenticationRetrofitFactory(converterFactoryProvider, clientBuilderProvider, baseUrlProvider);
  }

  public static Retrofit provideAuthenticationRetrofit(Converter.Factory converterFactory,
      OkHttpClient.Builder clientBuilder, String baseUrl) {
    // checkNotNullFromProvides throws a NullPointerException if NetV3Module returns null.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideAuthenticationRetrofit(converterFactory, clientBuilder, baseUrl));
  }
}
