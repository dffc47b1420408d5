/*
 * Builds AddonsTexts from a Context by calling provideAddonsText$app_productionGmsApkRelease on
 * the BookingModule object it was built with. Unlike the AppModule factories, the module is held
 * as a field, so a ready module must be passed to create or the constructor. get() then reads a
 * fresh Context on each call, and the static method rejects a null result.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

import app.texts.AddonsTexts;

public final class BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory implements Factory<AddonsTexts> {
  /**
   * Module whose method produces the texts; it is set once in the constructor and then only read.
   */
  private final BookingModule module;

  private final Provider<Context> contextProvider;

  public BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(BookingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddonsTexts get() {
    return provideAddonsText$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      BookingModule module, javax.inject.Provider<Context> contextProvider) {
    // The javax provider is adapted before it is stored, so get() treats objects from both
    // overloads the same way.
    return new BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      BookingModule module, Provider<Context> contextProvider) {
    return new BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  public static AddonsTexts provideAddonsText$app_productionGmsApkRelease(BookingModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddonsText$app_productionGmsApkRelease(context));
  }
}
