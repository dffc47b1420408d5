/*
 * Binds a ClassMemberScope and a ResolveContext so that compute can call
 * ClassMemberScope.buildConstructors with them. Both fields are final, so every call sees the same
 * arguments.
 */
package delegates;

import app.func.NullaryFunction;
import resolve.ResolveContext;

class DelegateD0Supplier implements NullaryFunction {
  private final ClassMemberScope target;
  private final ResolveContext context;

  public DelegateD0Supplier(ClassMemberScope classMemberScope, ResolveContext resolveContext) {
    this.target = classMemberScope;
    this.context = resolveContext;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassMemberScope.buildConstructors(this.target, this.context);
  }
}
