/*
 * Binds a ClassMemberScope and a ResolveContext. invoke casts its argument to Name and calls
 * ClassMemberScope.nestedClassNamed with scope, context and name, in that order, returning the
 * result.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;
import resolve.ResolveContext;

class DelegateI3Function implements UnaryFunction {
  private final ClassMemberScope target;
  private final ResolveContext context;

  public DelegateI3Function(ClassMemberScope classMemberScope, ResolveContext resolveContext) {
    this.target = classMemberScope;
    this.context = resolveContext;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassMemberScope.nestedClassNamed(this.target, this.context, (Name) obj);
  }
}
