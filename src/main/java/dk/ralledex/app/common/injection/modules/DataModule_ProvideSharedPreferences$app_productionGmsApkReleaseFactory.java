/*
 * Provides SharedPreferences by passing the App from its provider to the DataModule held by this
 * factory. get() reads the App again on each call and hands it with the module to the static
 * method, which rejects a null result. The App binding itself comes from whatever provider was
 * passed to create, such as one built from AppModule_ProvideAppFactory.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.SharedPreferences;

import dk.ralledex.app.App;

public final class DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  /**
   * Source of the App argument; it is typed as App, not Context, so only an App binding satisfies
   * it.
   */
  private final Provider<App> appProvider;

  public DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(DataModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences$app_productionGmsApkRelease(module, appProvider.get());
  }

  public static DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory create(
      DataModule module, javax.inject.Provider<App> appProvider) {
    // Adapts the javax provider so both create overloads store the same provider type.
    return new DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(appProvider));
  }

  public static DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory create(
      DataModule module, Provider<App> appProvider) {
    return new DataModule_ProvideSharedPreferences$app_productionGmsApkReleaseFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences$app_productionGmsApkRelease(
      DataModule instance, App app) {
    // A null from the module fails here with an exception instead of surfacing later at the point
    // of use.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences$app_productionGmsApkRelease(app));
  }
}
