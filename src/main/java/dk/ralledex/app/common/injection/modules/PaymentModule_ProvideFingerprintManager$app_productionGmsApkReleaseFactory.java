package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.ralledex.app.App;

import fingerprint.FingerprintManager;

/**
 * Supplies FingerprintManager from the PaymentModule instance and the App. The field is named
 * contextProvider but is typed e_2<App>, so a plain Context binding does not satisfy it.
 */
public final class PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory implements e_2<FingerprintManager> {
  private final PaymentModule module;

  private final e_2<App> contextProvider;

  public PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(
      PaymentModule module, e_2<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManager get() {
    return provideFingerprintManager$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory create(
      PaymentModule module, a_2<App> contextProvider) {
    return new PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(module, f_2.a(contextProvider));
  }

  public static PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory create(
      PaymentModule module, e_2<App> contextProvider) {
    return new PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  /**
   * Takes App, not Context, so callers must pass the application object.
   */
  public static FingerprintManager provideFingerprintManager$app_productionGmsApkRelease(
      PaymentModule module, App context) {
    return d_2.c(module.provideFingerprintManager$app_productionGmsApkRelease(context));
  }
}
