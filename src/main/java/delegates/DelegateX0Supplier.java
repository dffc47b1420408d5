/*
 * NullaryFunction that forwards to MemberScope.collectClassNames on the MemberScope captured at
 * construction, once per compute.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateX0Supplier implements NullaryFunction {
  private final MemberScope target;

  public DelegateX0Supplier(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.collectClassNames(this.target);
  }
}
