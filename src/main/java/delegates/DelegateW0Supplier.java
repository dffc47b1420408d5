/*
 * Defers ReceiptViewModel.loadEntries on the captured view model until compute runs. Repeated
 * calls invoke it again.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateW0Supplier implements NullaryFunction {
  private final ReceiptViewModel target;

  public DelegateW0Supplier(ReceiptViewModel receiptViewModel) {
    this.target = receiptViewModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ReceiptViewModel.loadEntries(this.target);
  }
}
