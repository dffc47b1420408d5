package dk.ralledex.app.common.injection.modules;

import password.PasswordHolder;

import Z4.d_2;
import Z4.e_2;

/**
 * Supplies PasswordHolder from the PaymentModule instance alone, so get() has nothing to look up
 * besides calling the module.
 */
public final class PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory implements e_2<PasswordHolder> {
  private final PaymentModule module;

  public PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory(
      PaymentModule module) {
    this.module = module;
  }

  @Override
  public PasswordHolder get() {
    return providePasswordHolder$app_productionGmsApkRelease(module);
  }

  /**
   * The module object given here is used for every later get().
   */
  public static PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory create(
      PaymentModule module) {
    return new PaymentModule_ProvidePasswordHolder$app_productionGmsApkReleaseFactory(module);
  }

  public static PasswordHolder providePasswordHolder$app_productionGmsApkRelease(
      PaymentModule module) {
    return d_2.c(module.providePasswordHolder$app_productionGmsApkRelease());
  }
}
