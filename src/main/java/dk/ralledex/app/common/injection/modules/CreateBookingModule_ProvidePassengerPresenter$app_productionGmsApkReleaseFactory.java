/*
 * Creates a NamePresenter by asking the CreateBookingModule held by this factory to combine a
 * ProfileRepository and a BookingCreationManager. get() pulls one value from each provider and
 * passes them, with the module, to the static method, which calls the module and rejects a null
 * result. Nothing is cached, so each get() may yield a different presenter, depending on what the
 * module and providers return.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import booking.BookingCreationManager;

import app.auth.ProfileRepository;

import app.nameinput.NamePresenter;

public final class CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory implements Factory<NamePresenter> {
  private final CreateBookingModule module;

  /**
   * Supplies the ProfileRepository that reaches the module as its userManager argument.
   */
  private final Provider<ProfileRepository> userManagerProvider;

  /**
   * Supplies the BookingCreationManager given to the module as the second argument.
   */
  private final Provider<BookingCreationManager> bookingCreationManagerProvider;

  public CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(
      CreateBookingModule module, Provider<ProfileRepository> userManagerProvider,
      Provider<BookingCreationManager> bookingCreationManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.bookingCreationManagerProvider = bookingCreationManagerProvider;
  }

  @Override
  public NamePresenter get() {
    // Java evaluates the arguments left to right, so the ProfileRepository provider is called
    // before the BookingCreationManager provider on every get().
    return providePassengerPresenter$app_productionGmsApkRelease(module, userManagerProvider.get(), bookingCreationManagerProvider.get());
  }

  /**
   * Each javax.inject.Provider argument goes through Providers.asDaggerProvider on its own. The argument order must stay the same as in
   * the constructor.
   */
  public static CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, javax.inject.Provider<ProfileRepository> userManagerProvider,
      javax.inject.Provider<BookingCreationManager> bookingCreationManagerProvider) {
    return new CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(bookingCreationManagerProvider));
  }

  public static CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, Provider<ProfileRepository> userManagerProvider,
      Provider<BookingCreationManager> bookingCreationManagerProvider) {
    return new CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(module, userManagerProvider, bookingCreationManagerProvider);
  }

  /**
   * Callable without a factory object when both dependencies are already at hand; the module
   * decides how the two are combined.
   */
  public static NamePresenter providePassengerPresenter$app_productionGmsApkRelease(
      CreateBookingModule instance, ProfileRepository userManager,
      BookingCreationManager bookingCreationManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePassengerPresenter$app_productionGmsApkRelease(userManager, bookingCreationManager));
  }
}
