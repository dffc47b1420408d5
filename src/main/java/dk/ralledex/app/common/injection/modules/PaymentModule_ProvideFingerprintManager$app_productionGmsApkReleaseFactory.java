/*
 * Builds a FingerprintManagerCompat by handing the application object to
 * PaymentModule.provideFingerprintManager. The module is fixed at construction, and the App is
 * read from its provider on each get(). The static helper can be called with a module and an App
 * directly. Any null it would return becomes a NullPointerException.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.ralledex.app.App;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Supplies FingerprintManagerCompat from the PaymentModule instance and the App. The field is named
 * contextProvider but is typed Provider<App>, so a plain Context binding does not satisfy it.
 */
public final class PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory implements Factory<FingerprintManagerCompat> {
  private final PaymentModule module;

  private final Provider<App> contextProvider;

  public PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(
      PaymentModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManagerCompat get() {
    return provideFingerprintManager$app_productionGmsApkRelease(module, contextProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider so the stored field has the
   * dagger.internal type. The module is kept as given.
   */
  public static PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory create(
      PaymentModule module, javax.inject.Provider<App> contextProvider) {
    return new PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory create(
      PaymentModule module, Provider<App> contextProvider) {
    return new PaymentModule_ProvideFingerprintManager$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  /**
   * The parameter is named context but must be the App itself, matching the field type.
   */
  public static FingerprintManagerCompat provideFingerprintManager$app_productionGmsApkRelease(
      PaymentModule module, App context) {
    return Preconditions.checkNotNullFromProvides(module.provideFingerprintManager$app_productionGmsApkRelease(context));
  }
}
