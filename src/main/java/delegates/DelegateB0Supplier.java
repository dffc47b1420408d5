/*
 * Captures a MemberScope, a MemberNode and a Holder at construction. On each compute it passes all
 * three, in that order, to MemberScope.resolveValue and returns its result unchanged.
 */
package delegates;

import app.func.NullaryFunction;
import model.MemberNode;
import ref.Holder;

class DelegateB0Supplier implements NullaryFunction {
  private final MemberScope target;
  private final MemberNode context;
  private final Holder handler;

  public DelegateB0Supplier(MemberScope memberScope, MemberNode memberNode, Holder holder) {
    this.target = memberScope;
    this.context = memberNode;
    this.handler = holder;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.resolveValue(this.target, this.context, this.handler);
  }
}
