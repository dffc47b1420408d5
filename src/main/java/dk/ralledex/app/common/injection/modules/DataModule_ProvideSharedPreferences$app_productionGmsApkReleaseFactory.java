package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.SharedPreferences;

import dk.ralledex.app.App;

/**
 * Depends on App rather than a plain Context, so an App binding has to exist for this factory to
 * be built.
 */
public final class DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory implements e_2<SharedPreferences> {
  private final DataModule module;

  private final e_2<App> appProvider;

  public DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(DataModule module,
      e_2<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Reads appProvider on each call. The factory holds no SharedPreferences itself.
    return provideSharedPreferences$app_productionGmsApkRelease(module, appProvider.get());
  }

  public static DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory create(
      DataModule module, a_2<App> appProvider) {
    return new DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(module, f_2.a(appProvider));
  }

  public static DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory create(
      DataModule module, e_2<App> appProvider) {
    return new DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences$app_productionGmsApkRelease(
      DataModule instance, App app) {
    return d_2.c(instance.provideSharedPreferences$app_productionGmsApkRelease(app));
  }
}
