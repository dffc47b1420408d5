/*
 * Declares the member-injection call that BaseCPMReceiptActivity.injectOnce makes on its generated
 * component.
 */
package dk.ralledex.app.ui.receipt;

public interface CPMReceiptActivityInjector {

  void injectMembers(CPMReceiptActivity activity);
}
