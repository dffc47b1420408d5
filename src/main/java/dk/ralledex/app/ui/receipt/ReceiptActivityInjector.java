/*
 * Declares the member-injection call that BaseReceiptActivity.injectOnce makes on its generated
 * component.
 */
package dk.ralledex.app.ui.receipt;

public interface ReceiptActivityInjector {

  void injectMembers(ReceiptActivity activity);
}
