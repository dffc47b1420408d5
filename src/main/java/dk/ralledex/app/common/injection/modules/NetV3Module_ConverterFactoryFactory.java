/*
 * Combines a Moshi and a DateFormatConverterFactory into the Retrofit Converter.Factory defined by
 * NetV3Module. NetV3Module is reached through its static INSTANCE field, so this factory stores no
 * module reference, only the two input providers. This package has two Moshi factories, one plain
 * and one reflect-based. Which one reaches moshiProvider is decided by whoever calls create.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import com.squareup.moshi.Moshi;

import api.adapters.DateFormatConverterFactory;

import retrofit2.Converter;

public final class NetV3Module_ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<DateFormatConverterFactory> dateConverterFactoryProvider;

  public NetV3Module_ConverterFactoryFactory(Provider<Moshi> moshiProvider,
      Provider<DateFormatConverterFactory> dateConverterFactoryProvider) {
    this.moshiProvider = moshiProvider;
    this.dateConverterFactoryProvider = dateConverterFactoryProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Moshi is fetched before the date converter factory, and both are fetched again on every
    // call.
    return converterFactory(moshiProvider.get(), dateConverterFactoryProvider.get());
  }

  public static NetV3Module_ConverterFactoryFactory create(javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<DateFormatConverterFactory> dateConverterFactoryProvider) {
    // Plain javax.inject providers are wrapped with Providers.asDaggerProvider before they are
    // stored.
    return new NetV3Module_ConverterFactoryFactory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(dateConverterFactoryProvider));
  }

  public static NetV3Module_ConverterFactoryFactory create(Provider<Moshi> moshiProvider,
      Provider<DateFormatConverterFactory> dateConverterFactoryProvider) {
    return new NetV3Module_ConverterFactoryFactory(moshiProvider, dateConverterFactoryProvider);
  }

  public static Converter.Factory converterFactory(Moshi moshi,
      DateFormatConverterFactory dateConverterFactory) {
    // A null converter factory from NetV3Module throws a NullPointerException instead of reaching
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.converterFactory(moshi, dateConverterFactory));
  }
}
