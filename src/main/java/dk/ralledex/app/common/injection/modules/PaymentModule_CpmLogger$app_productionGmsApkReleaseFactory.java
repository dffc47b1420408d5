package dk.ralledex.app.common.injection.modules;

import Z4.d_2;
import Z4.e_2;

import app.common.utils.DebugLogger;

/**
 * Unlike the NetV3 factories, this one holds a PaymentModule instance. The DebugLogger therefore
 * comes from whichever module object was passed in.
 */
public final class PaymentModule_CpmLogger$app_productionGmsApkReleaseFactory implements e_2<DebugLogger> {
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
    return d_2.c(module.cpmLogger$app_productionGmsApkRelease());
  }
}
