/*
 * Produces a PermissionChecker from an Android Context by calling provideAddonsText on the
 * PermissionModule given at construction. The module is fixed per factory, while the context is
 * read from its provider on each get(). Both then flow into the static helper, which also serves
 * callers that already hold the values.
 */
package dk.ralledex.app.common.injection.modules;

import permission.PermissionChecker;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

public final class PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory implements Factory<PermissionChecker> {
  private final PermissionModule module;

  private final Provider<Context> contextProvider;

  public PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(
      PermissionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    // The context provider is queried every time, so the context used can differ between calls if
    // its binding allows.
    return provideAddonsText$app_productionGmsApkRelease(module, contextProvider.get());
  }

  /**
   * Adapts the javax.inject.Provider with Providers.asDaggerProvider; the module is passed through
   * unchanged.
   */
  public static PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      PermissionModule module, javax.inject.Provider<Context> contextProvider) {
    return new PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory create(
      PermissionModule module, Provider<Context> contextProvider) {
    return new PermissionModule_ProvideAddonsText$app_productionGmsApkReleaseFactory(module, contextProvider);
  }

  public static PermissionChecker provideAddonsText$app_productionGmsApkRelease(
      PermissionModule module, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAddonsText$app_productionGmsApkRelease(context));
  }
}
