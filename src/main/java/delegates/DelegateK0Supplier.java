/*
 * NullaryFunction that calls Fragment.loadClassNames on the captured Fragment each time compute
 * runs.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateK0Supplier implements NullaryFunction {
  private final Fragment target;

  public DelegateK0Supplier(Fragment fragment) {
    this.target = fragment;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return Fragment.loadClassNames(this.target);
  }
}
