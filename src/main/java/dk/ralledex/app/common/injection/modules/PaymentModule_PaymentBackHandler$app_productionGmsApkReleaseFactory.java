/*
 * Both create overloads and the constructor keep the module object they are given. Every
 * BackHandler this factory produces therefore comes from that one PaymentModule. The static helper
 * also lets callers pass a module and presenter directly, with the same null check on the result.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import app.payment.accounts.PaymentPresenter;
import payment.BackHandler;

/**
 * Supplies the BackHandler through PaymentModule.paymentBackHandler, using a PaymentPresenter fetched
 * from its provider on each get().
 */
public final class PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory implements Factory<BackHandler> {
  /**
   * Module whose paymentBackHandler method builds each result; the field is final, so it is never
   * replaced.
   */
  private final PaymentModule module;

  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(
      PaymentModule module,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    this.module = module;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public BackHandler get() {
    // The presenter is looked up again on each call; whether it is the same presenter each time
    // depends on its binding.
    return paymentBackHandler$app_productionGmsApkRelease(module, paymentPresenterProvider.get());
  }

  /**
   * Providers.asDaggerProvider adapts the javax.inject.Provider provider; the module object is stored as is.
   */
  public static PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory create(
      PaymentModule module, javax.inject.Provider<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(paymentPresenterProvider));
  }

  /**
   * For callers that already hold a dagger.internal.Provider; it is stored without wrapping.
   */
  public static PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory create(
      PaymentModule module, Provider<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentModule_PaymentBackHandler$app_productionGmsApkReleaseFactory(module, paymentPresenterProvider);
  }

  public static BackHandler paymentBackHandler$app_productionGmsApkRelease(PaymentModule module,
      PaymentPresenter paymentPresenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.paymentBackHandler$app_productionGmsApkRelease(paymentPresenter));
  }
}
