package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import app.payment.accounts.PaymentPresenter;
import payment.RatingView;

/**
 * Supplies RatingView through PaymentModule.paymentBackHandler, using a PaymentPresenter fetched
 * from its provider on each get().
 */
public final class PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory implements e_2<RatingView> {
  private final PaymentModule module;

  private final e_2<PaymentPresenter> paymentPresenterProvider;

  public PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(
      PaymentModule module,
      e_2<PaymentPresenter> paymentPresenterProvider) {
    this.module = module;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public RatingView get() {
    // The module instance is fixed at construction; only the presenter is looked up per call.
    return paymentBackHandler$app_productionGmsApkRelease(module, paymentPresenterProvider.get());
  }

  /**
   * f_2.a adapts the a_2 provider; the module object is stored as is.
   */
  public static PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory create(
      PaymentModule module, a_2<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(module, f_2.a(paymentPresenterProvider));
  }

  public static PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory create(
      PaymentModule module, e_2<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(module, paymentPresenterProvider);
  }

  public static RatingView paymentBackHandler$app_productionGmsApkRelease(PaymentModule module,
      PaymentPresenter paymentPresenter) {
    return d_2.c(module.paymentBackHandler$app_productionGmsApkRelease(paymentPresenter));
  }
}
