/*
 * Captures a ResolveContext and a ClassMemberScope. compute hands them, context first, to
 * ClassMemberScope.buildEnumEntries and returns its result, recomputing on each call.
 */
package delegates;

import app.func.NullaryFunction;
import resolve.ResolveContext;

class DelegateY0Supplier implements NullaryFunction {
  private final ResolveContext context;
  private final ClassMemberScope target;

  public DelegateY0Supplier(ResolveContext resolveContext, ClassMemberScope classMemberScope) {
    this.context = resolveContext;
    this.target = classMemberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassMemberScope.buildEnumEntries(this.context, this.target);
  }
}
