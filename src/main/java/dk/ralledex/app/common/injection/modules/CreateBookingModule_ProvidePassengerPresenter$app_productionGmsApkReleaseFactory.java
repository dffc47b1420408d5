package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import booking.BookingCreationManager;

import app.auth.ProfileRepository;

import app.nameinput.NamePresenter;

/**
 * Builds a NamePresenter. userManagerProvider supplies a ProfileRepository, and
 * bookingCreationManagerProvider supplies the booking manager.
 */
public final class CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory implements e_2<NamePresenter> {
  private final CreateBookingModule module;

  private final e_2<ProfileRepository> userManagerProvider;

  private final e_2<BookingCreationManager> bookingCreationManagerProvider;

  public CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(
      CreateBookingModule module, e_2<ProfileRepository> userManagerProvider,
      e_2<BookingCreationManager> bookingCreationManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.bookingCreationManagerProvider = bookingCreationManagerProvider;
  }

  @Override
  public NamePresenter get() {
    // Both providers are read on every call, the profile repository first. Their order must match
    // the module method's parameters.
    return providePassengerPresenter$app_productionGmsApkRelease(module, userManagerProvider.get(), bookingCreationManagerProvider.get());
  }

  /**
   * Each a_2 argument goes through f_2.a on its own. The argument order must stay the same as in
   * the constructor.
   */
  public static CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, a_2<ProfileRepository> userManagerProvider,
      a_2<BookingCreationManager> bookingCreationManagerProvider) {
    return new CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(module, f_2.a(userManagerProvider), f_2.a(bookingCreationManagerProvider));
  }

  public static CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory create(
      CreateBookingModule module, e_2<ProfileRepository> userManagerProvider,
      e_2<BookingCreationManager> bookingCreationManagerProvider) {
    return new CreateBookingModule_ProvidePassengerPresenter$app_productionGmsApkReleaseFactory(module, userManagerProvider, bookingCreationManagerProvider);
  }

  /**
   * Static form for callers that already hold both dependencies and a module.
   */
  public static NamePresenter providePassengerPresenter$app_productionGmsApkRelease(
      CreateBookingModule instance, ProfileRepository userManager,
      BookingCreationManager bookingCreationManager) {
    return d_2.c(instance.providePassengerPresenter$app_productionGmsApkRelease(userManager, bookingCreationManager));
  }
}
