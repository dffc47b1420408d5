/*
 * Defers ReceiptViewModel.loadTotals on the captured view model until compute time. Repeated calls
 * invoke it again, since this wrapper keeps no result.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateC1Supplier implements NullaryFunction {
  private final ReceiptViewModel target;

  public DelegateC1Supplier(ReceiptViewModel receiptViewModel) {
    this.target = receiptViewModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ReceiptViewModel.loadTotals(this.target);
  }
}
