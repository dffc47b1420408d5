/*
 * Builds a Retrofit from a converter factory, an HTTP client and a base URL. Each get() reads the
 * three providers in that order and passes the values to the static provideV3Retrofit, which
 * delegates to NetV3Module.INSTANCE. The factory caches nothing, so every get() makes a fresh
 * module call.
 */
package dk.ralledex.app.common.injection.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies Retrofit from a Converter.Factory, an OkHttpClient and a base URL string.
 */
public final class NetV3Module_ProvideV3RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public NetV3Module_ProvideV3RetrofitFactory(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideV3Retrofit(converterFactoryProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider so the constructor always
   * receives the dagger.internal.Provider type. The overload below takes them as they are.
   */
  public static NetV3Module_ProvideV3RetrofitFactory create(
      javax.inject.Provider<Converter.Factory> converterFactoryProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    return new NetV3Module_ProvideV3RetrofitFactory(Providers.asDaggerProvider(converterFactoryProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(baseUrlProvider));
  }

  public static NetV3Module_ProvideV3RetrofitFactory create(
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new NetV3Module_ProvideV3RetrofitFactory(converterFactoryProvider, okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideV3Retrofit(Converter.Factory converterFactory,
      OkHttpClient okHttpClient, String baseUrl) {
    // A null Retrofit from the module becomes a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideV3Retrofit(converterFactory, okHttpClient, baseUrl));
  }
}
