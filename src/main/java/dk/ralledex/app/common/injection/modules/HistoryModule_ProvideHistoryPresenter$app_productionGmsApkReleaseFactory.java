/*
 * Builds a HistoryPresenter from a Context and a GetOldJobsInteractor through the HistoryModule
 * stored in this factory. get() reads the Context provider first, then the interactor provider,
 * and hands both with the module to the static method. That method calls the module and throws if
 * it returns null, so a caller never receives a null presenter. No result is cached, so each get()
 * repeats the whole chain.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import history.HistoryPresenter;

import android.content.Context;

import interactors.booking.GetOldJobsInteractor;

public final class HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory implements Factory<HistoryPresenter> {
  private final HistoryModule module;

  /**
   * Supplies the Context passed to the module as its first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetOldJobsInteractor that the module receives under the name
   * getOldReceiptsInteractor.
   */
  private final Provider<GetOldJobsInteractor> getOldReceiptsInteractorProvider;

  public HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(
      HistoryModule module, Provider<Context> contextProvider,
      Provider<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getOldReceiptsInteractorProvider = getOldReceiptsInteractorProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Both providers are called on every get(), the Context first because Java evaluates arguments
    // left to right.
    return provideHistoryPresenter$app_productionGmsApkRelease(module, contextProvider.get(), getOldReceiptsInteractorProvider.get());
  }

  /**
   * Each javax.inject.Provider argument goes through Providers.asDaggerProvider separately, keeping the constructor's argument order.
   */
  public static HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory create(
      HistoryModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    return new HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getOldReceiptsInteractorProvider));
  }

  public static HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory create(
      HistoryModule module, Provider<Context> contextProvider,
      Provider<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    return new HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(module, contextProvider, getOldReceiptsInteractorProvider);
  }

  /**
   * Callable without a factory when both inputs are already available; the null check is the same
   * as through get().
   */
  public static HistoryPresenter provideHistoryPresenter$app_productionGmsApkRelease(
      HistoryModule instance, Context context, GetOldJobsInteractor getOldReceiptsInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryPresenter$app_productionGmsApkRelease(context, getOldReceiptsInteractor));
  }
}
