/*
 * Dagger factory that builds a DestinationPresenter by passing a BookingCreationManager and a
 * NewsTickerViewModel, each taken from its provider, to DestinationModule's provide method. The
 * constructor and create only store the module and the two providers, so no dependency is resolved
 * until get runs. The static provide method makes the module call and the null check, and get
 * delegates to it.
 */
package dk.ralledex.app.common.injection.modules;

import dk.taltaren.sdk.legacy.booking.BookingCreationManager;
import app.ui.viewmodels.NewsTickerViewModel;
import dk.ralledex.app.ui.destination.DestinationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DestinationModule_ProvideDestinationPresenter$app_productionGmsApkReleaseFactory implements Factory<DestinationPresenter> {
  /**
   * Module instance whose own provide method builds the presenter.
   */
  private final DestinationModule module;

  private final Provider<BookingCreationManager> bookingCreationManagerProvider;

  private final Provider<NewsTickerViewModel> newsTickerViewModelProvider;

  public DestinationModule_ProvideDestinationPresenter$app_productionGmsApkReleaseFactory(DestinationModule module,
      Provider<BookingCreationManager> bookingCreationManagerProvider,
      Provider<NewsTickerViewModel> newsTickerViewModelProvider) {
    this.module = module;
    this.bookingCreationManagerProvider = bookingCreationManagerProvider;
    this.newsTickerViewModelProvider = newsTickerViewModelProvider;
  }

  @Override
  public DestinationPresenter get() {
    // Both providers are queried on every call, so any reuse of instances depends on those
    // providers and the module, not on this factory.
    return provideDestinationPresenter$app_productionGmsApkRelease(module, bookingCreationManagerProvider.get(), newsTickerViewModelProvider.get());
  }

  public static DestinationModule_ProvideDestinationPresenter$app_productionGmsApkReleaseFactory create(DestinationModule module,
      Provider<BookingCreationManager> bookingCreationManagerProvider,
      Provider<NewsTickerViewModel> newsTickerViewModelProvider) {
    return new DestinationModule_ProvideDestinationPresenter$app_productionGmsApkReleaseFactory(module, bookingCreationManagerProvider, newsTickerViewModelProvider);
  }

  /**
   * Static, so it works without a factory when the dependencies are already at hand; the module's
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static DestinationPresenter provideDestinationPresenter$app_productionGmsApkRelease(DestinationModule instance,
      BookingCreationManager bookingCreationManager, NewsTickerViewModel newsTickerViewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideDestinationPresenter$app_productionGmsApkRelease(bookingCreationManager, newsTickerViewModel));
  }
}
