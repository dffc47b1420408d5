package dk.ralledex.app.common.injection.modules;

import K8.z_2;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies Retrofit from a Converter.Factory, a z_2 and a base URL string.
 */
public final class NetV3Module_ProvideV3RetrofitFactory implements e_2<Retrofit> {
  private final e_2<Converter.Factory> converterFactoryProvider;

  private final e_2<z_2> okHttpClientProvider;

  private final e_2<String> baseUrlProvider;

  public NetV3Module_ProvideV3RetrofitFactory(
      e_2<Converter.Factory> converterFactoryProvider,
      e_2<z_2> okHttpClientProvider,
      e_2<String> baseUrlProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers and the module are asked again on every call; this class keeps no
    // Retrofit between calls.
    return provideV3Retrofit(converterFactoryProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NetV3Module_ProvideV3RetrofitFactory create(
      a_2<Converter.Factory> converterFactoryProvider,
      a_2<z_2> okHttpClientProvider,
      a_2<String> baseUrlProvider) {
    return new NetV3Module_ProvideV3RetrofitFactory(f_2.a(converterFactoryProvider), f_2.a(okHttpClientProvider), f_2.a(baseUrlProvider));
  }

  public static NetV3Module_ProvideV3RetrofitFactory create(
      e_2<Converter.Factory> converterFactoryProvider,
      e_2<z_2> okHttpClientProvider,
      e_2<String> baseUrlProvider) {
    return new NetV3Module_ProvideV3RetrofitFactory(converterFactoryProvider, okHttpClientProvider, baseUrlProvider);
  }

  /**
   * The three values go straight to the module, so this method and get() build from the same
   * inputs.
   */
  public static Retrofit provideV3Retrofit(Converter.Factory converterFactory,
      z_2 okHttpClient, String baseUrl) {
    return d_2.c(NetV3Module.INSTANCE.provideV3Retrofit(converterFactory, okHttpClient, baseUrl));
  }
}
