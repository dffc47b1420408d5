/*
 * Wraps MemberScope.collectFunctionNames for one MemberScope as a NullaryFunction. Each compute
 * call forwards afresh.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateH0Supplier implements NullaryFunction {
  private final MemberScope target;

  public DelegateH0Supplier(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.collectFunctionNames(this.target);
  }
}
