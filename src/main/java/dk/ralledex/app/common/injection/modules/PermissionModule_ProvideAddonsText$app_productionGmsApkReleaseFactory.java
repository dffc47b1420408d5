package dk.ralledex.app.common.injection.modules;

import permission.PermissionChecker;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

/**
 * Supplies PermissionChecker through PermissionModule.provideAddonsText. The method name and
 * return type differ, so trace this binding by its return type.
 */
public final class PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory implements e_2<PermissionChecker> {
  private final PermissionModule module;

  private final e_2<Context> contextProvider;

  public PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(
      PermissionModule module, e_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    // The Context is fetched on each get() and passed along with the fixed module instance.
    return provideAddonsText$app_productionGmsApkRelease(module, contextProvider.get());
  }

  public static PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      PermissionModule module, a_2<Context> contextProvider) {
    return new PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, f_2.a(contextProvider));
  }

  public static PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      PermissionModule module, e_2<Context> contextProvider) {
    return new PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  public static PermissionChecker provideAddonsText$app_productionGmsApkRelease(
      PermissionModule module, Context context) {
    return d_2.c(module.provideAddonsText$app_productionGmsApkRelease(context));
  }
}
