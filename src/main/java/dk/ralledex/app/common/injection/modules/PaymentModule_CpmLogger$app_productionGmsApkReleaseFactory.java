/*
 * Supplies a DebugLogger by calling cpmLogger on a PaymentModule object held since construction.
 * There are no providers, so get() has no inputs to fetch.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.common.utils.DebugLogger;

public final class PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory implements Factory<DebugLogger> {
  private final PaymentModule module;

  public PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public DebugLogger get() {
    return cpmLogger$app_productionGmsApkRelease(module);
  }

  public static PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory create(
      PaymentModule module) {
    return new PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory(module);
  }

  public static DebugLogger cpmLogger$app_productionGmsApkRelease(PaymentModule module) {
    // A null logger from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.cpmLogger$app_productionGmsApkRelease());
  }
}
