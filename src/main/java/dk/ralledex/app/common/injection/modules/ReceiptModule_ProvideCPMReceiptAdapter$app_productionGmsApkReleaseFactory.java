/*
 * Supplies a ReceiptAdapter by calling provideCPMReceiptAdapter on the ReceiptModule held since
 * construction. There are no other inputs, so get() just forwards the module to the static helper,
 * which also accepts a module directly.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dk.ralledex.app.ui.receipt.ReceiptAdapter;

public final class ReceiptModule_ProvideCPMReceiptAdapter$app_productionGmsApkReleaseFactory implements Factory<ReceiptAdapter> {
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
    // A null adapter from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideCPMReceiptAdapter$app_productionGmsApkRelease());
  }
}
