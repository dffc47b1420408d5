/*
 * UnaryFunction over a captured ClassMemberScope. The argument is cast to Name and handed with the
 * scope to ClassMemberScope.searchSuperFunctions, and any other argument type throws
 * ClassCastException.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateB2Function implements UnaryFunction {
  private final ClassMemberScope target;

  public DelegateB2Function(ClassMemberScope classMemberScope) {
    this.target = classMemberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassMemberScope.searchSuperFunctions(this.target, (Name) obj);
  }
}
