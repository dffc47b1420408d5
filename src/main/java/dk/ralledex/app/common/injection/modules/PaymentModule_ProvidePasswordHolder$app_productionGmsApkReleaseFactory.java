/*
 * Supplies a PasswordHolder by calling providePasswordHolder on the PaymentModule passed in at
 * construction. There are no other inputs, so get() only forwards the module to the static helper.
 */
package dk.ralledex.app.common.injection.modules;

import password.PasswordHolder;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory implements Factory<PasswordHolder> {
  /**
   * Final, so every call uses the same module for the factory's whole life.
   */
  private final PaymentModule module;

  public PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory(
      PaymentModule module) {
    this.module = module;
  }

  @Override
  public PasswordHolder get() {
    return providePasswordHolder$app_productionGmsApkRelease(module);
  }

  public static PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory create(
      PaymentModule module) {
    return new PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory(module);
  }

  public static PasswordHolder providePasswordHolder$app_productionGmsApkRelease(
      PaymentModule module) {
    // A null PasswordHolder from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePasswordHolder$app_productionGmsApkRelease());
  }
}
