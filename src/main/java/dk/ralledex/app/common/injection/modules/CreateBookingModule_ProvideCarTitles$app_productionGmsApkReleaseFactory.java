/*
 * Produces CarTitles from a Context through the CreateBookingModule instance given at
 * construction. get() pulls the Context from its provider, hands both values to the static method,
 * and that method calls the module and rejects a null result. The module must be supplied by the
 * caller because it is stored per factory rather than read from a shared INSTANCE.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

import app.texts.CarTitles;

public final class CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory implements Factory<CarTitles> {
  /**
   * Held for the factory's whole life; every CarTitles comes from this one module.
   */
  private final CreateBookingModule module;

  private final Provider<Context> contextProvider;

  public CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(
      CreateBookingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarTitles get() {
    return provideCarTitles$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax provider so the stored field always has the dagger.internal.Provider type.
    return new CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, Provider<Context> contextProvider) {
    return new CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  public static CarTitles provideCarTitles$app_productionGmsApkRelease(CreateBookingModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarTitles$app_productionGmsApkRelease(context));
  }
}
