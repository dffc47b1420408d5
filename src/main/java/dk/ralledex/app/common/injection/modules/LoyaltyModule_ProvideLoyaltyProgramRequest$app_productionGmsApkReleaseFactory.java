/*
 * Supplies a LoyaltyProgramRequest from the LoyaltyModule held by this factory, with no other
 * dependencies. get() delegates to the static method, which calls the module each time and throws
 * if it returns null.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dk.taltaren.sdk.api.v1.requestmodels.LoyaltyProgramRequest;

public final class LoyaltyModule_ProvideLoyaltyProgramRequest$app_productionGmsApkReleaseFactory implements Factory<LoyaltyProgramRequest> {
  /**
   * Set once at construction and used for every request object this factory hands out.
   */
  private final LoyaltyModule module;

  public LoyaltyModule_ProvideLoyaltyProgramRequest$app_productionGmsApkReleaseFactory(
      LoyaltyModule module) {
    this.module = module;
  }

  @Override
  public LoyaltyProgramRequest get() {
    return provideLoyaltyProgramRequest$app_productionGmsApkRelease(module);
  }

  public static LoyaltyModule_ProvideLoyaltyProgramRequest$app_productionGmsApkReleaseFactory create(
      LoyaltyModule module) {
    return new LoyaltyModule_ProvideLoyaltyProgramRequest$app_productionGmsApkReleaseFactory(module);
  }

  public static LoyaltyProgramRequest provideLoyaltyProgramRequest$app_productionGmsApkRelease(
      LoyaltyModule instance) {
    // No caching happens here, so each call may return a new request object if the module builds
    // one per call.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyProgramRequest$app_productionGmsApkRelease());
  }
}
