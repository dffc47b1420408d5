/*
 * Wraps MemberScope.collectAll for one captured MemberScope. Every compute call forwards again.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateT0Supplier implements NullaryFunction {
  private final MemberScope target;

  public DelegateT0Supplier(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.collectAll(this.target);
  }
}
