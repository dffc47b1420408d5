/*
 * PaymentBaseActivity casts its generated component to this to inject PaymentActivity.
 */
package dk.ralledex.app.ui.payment;

public interface PaymentInjector {
    void inject(PaymentActivity activity);
}
