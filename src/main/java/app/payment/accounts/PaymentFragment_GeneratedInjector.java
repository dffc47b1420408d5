package app.payment.accounts;

/**
 * Implemented by the fragment component: injects PaymentFragment's fields (generated form).
 */
public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
