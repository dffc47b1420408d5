/*
 * Defers ReceiptViewModel.loadItems on the captured view model until compute is called. Each call
 * invokes it again, and nothing is cached here.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateB1Supplier implements NullaryFunction {
  private final ReceiptViewModel target;

  public DelegateB1Supplier(ReceiptViewModel receiptViewModel) {
    this.target = receiptViewModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ReceiptViewModel.loadItems(this.target);
  }
}
