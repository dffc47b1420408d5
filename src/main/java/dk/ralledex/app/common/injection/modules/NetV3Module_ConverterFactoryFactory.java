package dk.ralledex.app.common.injection.modules;

import inject.Provider;

import di.Factory;
import di.Preconditions;
import di.Factories;

import com.squareup.moshi.Moshi;

import api.adapters.DateFormatConverterFactory;

import retrofit2.Converter;

/**
 * Merges Moshi and a DateFormatConverterFactory into one Retrofit Converter.Factory. No module
 * field is held because NetV3Module is reached through its static INSTANCE.
 */
public final class NetV3Module_ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Factory<Moshi> moshiProvider;

  private final Factory<DateFormatConverterFactory> dateConverterFactoryProvider;

  public NetV3Module_ConverterFactoryFactory(Factory<Moshi> moshiProvider,
      Factory<DateFormatConverterFactory> dateConverterFactoryProvider) {
    this.moshiProvider = moshiProvider;
    this.dateConverterFactoryProvider = dateConverterFactoryProvider;
  }

  @Override
  public Converter.Factory get() {
    // Moshi is resolved before the date converter factory, and both are fetched again on each
    // call.
    return converterFactory(moshiProvider.get(), dateConverterFactoryProvider.get());
  }

  public static NetV3Module_ConverterFactoryFactory create(Provider<Moshi> moshiProvider,
      Provider<DateFormatConverterFactory> dateConverterFactoryProvider) {
    return new NetV3Module_ConverterFactoryFactory(Factories.fromProvider(moshiProvider), Factories.fromProvider(dateConverterFactoryProvider));
  }

  public static NetV3Module_ConverterFactoryFactory create(Factory<Moshi> moshiProvider,
      Factory<DateFormatConverterFactory> dateConverterFactoryProvider) {
    return new NetV3Module_ConverterFactoryFactory(moshiProvider, dateConverterFactoryProvider);
  }

  /**
   * A null converter factory from NetV3Module is rejected.
   */
  public static Converter.Factory converterFactory(Moshi moshi,
      DateFormatConverterFactory dateConverterFactory) {
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.converterFactory(moshi, dateConverterFactory));
  }
}
