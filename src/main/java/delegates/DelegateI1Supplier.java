/*
 * NullaryFunction that forwards to MemberScope.collectPropertyNames on the MemberScope fixed at
 * construction, once per compute call.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateI1Supplier implements NullaryFunction {
  private final MemberScope target;

  public DelegateI1Supplier(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.collectPropertyNames(this.target);
  }
}
