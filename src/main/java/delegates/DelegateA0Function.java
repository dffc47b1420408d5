/*
 * Wraps a ClassMemberScope as a UnaryFunction. The argument is cast to Name and passed with the
 * scope to ClassMemberScope.searchFunctions. Any non-Name argument throws ClassCastException.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateA0Function implements UnaryFunction {
  private final ClassMemberScope target;

  public DelegateA0Function(ClassMemberScope classMemberScope) {
    this.target = classMemberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassMemberScope.searchFunctions(this.target, (Name) obj);
  }
}
