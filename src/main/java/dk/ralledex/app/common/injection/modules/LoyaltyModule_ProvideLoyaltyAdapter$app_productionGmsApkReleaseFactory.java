/*
 * Exposes a LoyaltyCardAdapter taken from the LoyaltyModule given at construction, with no other
 * inputs. Each get() calls the module again, and a null result is rejected with an exception.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dk.ralledex.app.ui.loyalty.LoyaltyCardAdapter;

public final class LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory implements Factory<LoyaltyCardAdapter> {
  /**
   * The only state; the adapter comes from whatever this module returns.
   */
  private final LoyaltyModule module;

  public LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory(
      LoyaltyModule module) {
    this.module = module;
  }

  @Override
  public LoyaltyCardAdapter get() {
    return provideLoyaltyAdapter$app_productionGmsApkRelease(module);
  }

  public static LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory create(
      LoyaltyModule module) {
    return new LoyaltyModule_ProvideLoyaltyAdapter$app_productionGmsApkReleaseFactory(module);
  }

  public static LoyaltyCardAdapter provideLoyaltyAdapter$app_productionGmsApkRelease(
      LoyaltyModule instance) {
    // Because the module is called on every call, whether adapters are shared depends only on the
    // module.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyAdapter$app_productionGmsApkRelease());
  }
}
