package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import history.HistoryPresenter;

import android.content.Context;

import interactors.booking.GetOldJobsInteractor;

/**
 * Builds a HistoryPresenter from a Context and a GetOldJobsInteractor. The field named
 * getOldReceiptsInteractorProvider holds that jobs interactor.
 */
public final class HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory implements e_2<HistoryPresenter> {
  private final HistoryModule module;

  private final e_2<Context> contextProvider;

  private final e_2<GetOldJobsInteractor> getOldReceiptsInteractorProvider;

  public HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(
      HistoryModule module, e_2<Context> contextProvider,
      e_2<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getOldReceiptsInteractorProvider = getOldReceiptsInteractorProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Both providers are queried on every call, Context first, in the module method's parameter
    // order.
    return provideHistoryPresenter$app_productionGmsApkRelease(module, contextProvider.get(), getOldReceiptsInteractorProvider.get());
  }

  /**
   * Each a_2 argument goes through f_2.a separately, keeping the constructor's argument order.
   */
  public static HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory create(
      HistoryModule module, a_2<Context> contextProvider,
      a_2<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    return new HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(module, f_2.a(contextProvider), f_2.a(getOldReceiptsInteractorProvider));
  }

  public static HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory create(
      HistoryModule module, e_2<Context> contextProvider,
      e_2<GetOldJobsInteractor> getOldReceiptsInteractorProvider) {
    return new HistoryModule_ProvideHistoryPresenter$app_productionGmsApkReleaseFactory(module, contextProvider, getOldReceiptsInteractorProvider);
  }

  /**
   * Static form for callers that already hold a Context, an interactor and a module.
   */
  public static HistoryPresenter provideHistoryPresenter$app_productionGmsApkRelease(
      HistoryModule instance, Context context, GetOldJobsInteractor getOldReceiptsInteractor) {
    return d_2.c(instance.provideHistoryPresenter$app_productionGmsApkRelease(context, getOldReceiptsInteractor));
  }
}
