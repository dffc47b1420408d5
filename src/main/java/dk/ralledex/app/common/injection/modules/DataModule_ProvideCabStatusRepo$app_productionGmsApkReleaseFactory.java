/*
 * Exposes a JobPositionRepo obtained from the DataModule given at construction, with no other
 * inputs. get() and the static method go through the module on every call, and a null from the
 * module is rejected with an exception.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.repository2.JobPositionRepo;

public final class DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory implements Factory<JobPositionRepo> {
  /**
   * The only state; without a module there is nothing to produce the repository from.
   */
  private final DataModule module;

  public DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public JobPositionRepo get() {
    return provideCabStatusRepo$app_productionGmsApkRelease(module);
  }

  public static DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory create(
      DataModule module) {
    return new DataModule_ProvideCabStatusRepo$app_productionGmsApkReleaseFactory(module);
  }

  public static JobPositionRepo provideCabStatusRepo$app_productionGmsApkRelease(
      DataModule instance) {
    // The module method is called on every use, so any sharing of the repository depends on the
    // module itself.
    return Preconditions.checkNotNullFromProvides(instance.provideCabStatusRepo$app_productionGmsApkRelease());
  }
}
