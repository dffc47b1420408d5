/*
 * Builds a ShortCutInteractor from a SavedAddressesRepository and the App through the
 * DestinationModule given at construction. get() pulls one value from each provider, repository
 * first, and passes them with the module to the static method, which rejects a null result.
 * Despite its name, contextProvider supplies an App, so the binding it needs is App rather than
 * Context. Nothing is kept between calls, so each get() asks the module again.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.ralledex.app.App;

import app.repository.SavedAddressesRepository;

import shortcut.ShortCutInteractor;

public final class DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory implements Factory<ShortCutInteractor> {
  private final DestinationModule module;

  /**
   * Supplies the saved-address store passed to the module as its first argument.
   */
  private final Provider<SavedAddressesRepository> savedAddressesRepoProvider;

  /**
   * Provides the App that reaches the module as its context argument.
   */
  private final Provider<App> contextProvider;

  public DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(
      DestinationModule module,
      Provider<SavedAddressesRepository> savedAddressesRepoProvider,
      Provider<App> contextProvider) {
    this.module = module;
    this.savedAddressesRepoProvider = savedAddressesRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortCutInteractor get() {
    // Arguments are evaluated left to right, so the repository provider is always called before
    // the App provider.
    return provideShortCutInteractor$app_productionGmsApkRelease(module, savedAddressesRepoProvider.get(), contextProvider.get());
  }

  /**
   * Both javax.inject.Provider arguments go through Providers.asDaggerProvider separately, keeping the constructor's argument order.
   */
  public static DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory create(
      DestinationModule module, javax.inject.Provider<SavedAddressesRepository> savedAddressesRepoProvider,
      javax.inject.Provider<App> contextProvider) {
    return new DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(savedAddressesRepoProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory create(
      DestinationModule module, Provider<SavedAddressesRepository> savedAddressesRepoProvider,
      Provider<App> contextProvider) {
    return new DestinationModule_ProvideShortCutInteractor$app_productionGmsApkReleaseFactory(module, savedAddressesRepoProvider, contextProvider);
  }

  /**
   * Usable directly by code that already holds both dependencies; the null check still applies on
   * this path.
   */
  public static ShortCutInteractor provideShortCutInteractor$app_productionGmsApkRelease(
      DestinationModule instance, SavedAddressesRepository savedAddressesRepo, App context) {
    return Preconditions.checkNotNullFromProvides(instance.provideShortCutInteractor$app_productionGmsApkRelease(savedAddressesRepo, context));
  }
}
