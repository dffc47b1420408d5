package dk.ralledex.app.common.injection.modules;

import Z4.d_2;
import Z4.e_2;

import dk.ralledex.app.ui.receipt.ReceiptAdapter;

/**
 * Supplies ReceiptAdapter from the ReceiptModule instance with no other input. Each get() calls
 * the module again, so sharing one adapter is up to the module or the caller.
 */
public final class ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory implements e_2<ReceiptAdapter> {
  private final ReceiptModule module;

  public ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory(
      ReceiptModule module) {
    this.module = module;
  }

  @Override
  public ReceiptAdapter get() {
    return provideCPMReceiptAdapter$app_productionGmsApkRelease(module);
  }

  public static ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory create(
      ReceiptModule module) {
    return new ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory(module);
  }

  public static ReceiptAdapter provideCPMReceiptAdapter$app_productionGmsApkRelease(
      ReceiptModule module) {
    return d_2.c(module.provideCPMReceiptAdapter$app_productionGmsApkRelease());
  }
}
