package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

import app.texts.CarTitles;

/**
 * Needs a CreateBookingModule from the caller. Nothing is cached, so the module is asked again on
 * every get().
 */
public final class CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory implements e_2<CarTitles> {
  private final CreateBookingModule module;

  private final e_2<Context> contextProvider;

  public CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(
      CreateBookingModule module, e_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarTitles get() {
    // The Context is taken fresh from contextProvider each time, before the module method runs.
    return provideCarTitles$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, a_2<Context> contextProvider) {
    return new CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(module, f_2.a(contextProvider));
  }

  public static CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, e_2<Context> contextProvider) {
    return new CreateBookingModule_ProvideCarTitles$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a module and a Context, with no provider involved.
   */
  public static CarTitles provideCarTitles$app_productionGmsApkRelease(CreateBookingModule instance,
      Context context) {
    return d_2.c(instance.provideCarTitles$app_productionGmsApkRelease(context));
  }
}
