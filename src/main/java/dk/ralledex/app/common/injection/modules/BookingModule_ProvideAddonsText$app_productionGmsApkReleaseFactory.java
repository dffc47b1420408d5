package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

import app.texts.AddonsTexts;

/**
 * Needs a BookingModule from the caller, unlike the AppModule factories, which use the shared
 * AppModule.INSTANCE.
 */
public final class BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory implements e_2<AddonsTexts> {
  private final BookingModule module;

  private final e_2<Context> contextProvider;

  public BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(BookingModule module,
      e_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads contextProvider on every call, so each get() asks the module again and does not reuse an
   * earlier result.
   */
  @Override
  public AddonsTexts get() {
    return provideAddonsText$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      BookingModule module, a_2<Context> contextProvider) {
    return new BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, f_2.a(contextProvider));
  }

  public static BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      BookingModule module, e_2<Context> contextProvider) {
    return new BookingModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a module and a Context, with no provider involved.
   */
  public static AddonsTexts provideAddonsText$app_productionGmsApkRelease(BookingModule instance,
      Context context) {
    return d_2.c(instance.provideAddonsText$app_productionGmsApkRelease(context));
  }
}
