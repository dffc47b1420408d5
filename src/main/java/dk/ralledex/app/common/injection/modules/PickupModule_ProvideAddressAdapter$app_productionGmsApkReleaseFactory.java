/*
 * Dagger factory that supplies an AddressAdapter. get pulls a BookingCreationManager from its
 * provider and passes it, with the stored PickupModule, to the static provide method, which calls
 * the module and rejects a null result. Nothing is resolved during construction or in create.
 */
package dk.ralledex.app.common.injection.modules;

import dk.taltaren.sdk.legacy.booking.BookingCreationManager;
import dk.ralledex.app.ui.pickup.adapter.AddressAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickupModule_ProvideAddressAdapter$app_productionGmsApkReleaseFactory implements Factory<AddressAdapter> {
  private final PickupModule module;

  private final Provider<BookingCreationManager> bookingCreationManagerProvider;

  public PickupModule_ProvideAddressAdapter$app_productionGmsApkReleaseFactory(PickupModule module,
      Provider<BookingCreationManager> bookingCreationManagerProvider) {
    this.module = module;
    this.bookingCreationManagerProvider = bookingCreationManagerProvider;
  }

  @Override
  public AddressAdapter get() {
    // The provider and the module method are both invoked on every get call.
    return provideAddressAdapter$app_productionGmsApkRelease(module, bookingCreationManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does not check its arguments.
   */
  public static PickupModule_ProvideAddressAdapter$app_productionGmsApkReleaseFactory create(PickupModule module,
      Provider<BookingCreationManager> bookingCreationManagerProvider) {
    return new PickupModule_ProvideAddressAdapter$app_productionGmsApkReleaseFactory(module, bookingCreationManagerProvider);
  }

  /**
   * Static, so it needs no factory instance; the module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AddressAdapter provideAddressAdapter$app_productionGmsApkRelease(
      PickupModule instance, BookingCreationManager bookingCreationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressAdapter$app_productionGmsApkRelease(bookingCreationManager));
  }
}
