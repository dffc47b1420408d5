/*
 * NullaryFunction that calls MemberScope.buildIndex on the captured scope at each compute call.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateU0Supplier implements NullaryFunction {
  private final MemberScope target;

  public DelegateU0Supplier(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.buildIndex(this.target);
  }
}
