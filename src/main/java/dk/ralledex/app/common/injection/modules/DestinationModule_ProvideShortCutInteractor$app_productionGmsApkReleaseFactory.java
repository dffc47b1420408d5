package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.ralledex.app.App;

import app.repository.SavedAddressesRepository;

import shortcuts.ShortCutInteractor;

/**
 * contextProvider supplies an App, not a general Context, so callers must bind an App.
 */
public final class DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory implements e_2<ShortCutInteractor> {
  private final DestinationModule module;

  private final e_2<SavedAddressesRepository> savedAddressesRepoProvider;

  private final e_2<App> contextProvider;

  public DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(
      DestinationModule module,
      e_2<SavedAddressesRepository> savedAddressesRepoProvider,
      e_2<App> contextProvider) {
    this.module = module;
    this.savedAddressesRepoProvider = savedAddressesRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortCutInteractor get() {
    // Saved addresses are fetched before the App, to match the parameter order of the module
    // method.
    return provideShortCutInteractor$app_productionGmsApkRelease(module, savedAddressesRepoProvider.get(), contextProvider.get());
  }

  /**
   * Both a_2 arguments go through f_2.a separately, keeping the constructor's argument order.
   */
  public static DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory create(
      DestinationModule module, a_2<SavedAddressesRepository> savedAddressesRepoProvider,
      a_2<App> contextProvider) {
    return new DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(module, f_2.a(savedAddressesRepoProvider), f_2.a(contextProvider));
  }

  public static DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory create(
      DestinationModule module, e_2<SavedAddressesRepository> savedAddressesRepoProvider,
      e_2<App> contextProvider) {
    return new DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(module, savedAddressesRepoProvider, contextProvider);
  }

  /**
   * Static form for callers that already hold the repository, the App and a module.
   */
  public static ShortCutInteractor provideShortCutInteractor$app_productionGmsApkRelease(
      DestinationModule instance, SavedAddressesRepository savedAddressesRepo, App context) {
    return d_2.c(instance.provideShortCutInteractor$app_productionGmsApkRelease(savedAddressesRepo, context));
  }
}
