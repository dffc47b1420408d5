/*
 * Holds a MemberScope, a MemberNode and a Holder fixed at construction. compute forwards them, in
 * that order, to MemberScope.resolveType and returns what it yields, so every call repeats the
 * work.
 */
package delegates;

import app.func.NullaryFunction;
import model.MemberNode;
import ref.Holder;

class DelegateC0Supplier implements NullaryFunction {
  private final MemberScope target;
  private final MemberNode context;
  private final Holder handler;

  public DelegateC0Supplier(MemberScope memberScope, MemberNode memberNode, Holder holder) {
    this.target = memberScope;
    this.context = memberNode;
    this.handler = holder;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return MemberScope.resolveType(this.target, this.context, this.handler);
  }
}
