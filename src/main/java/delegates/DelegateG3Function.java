/*
 * Binds a FunctionEntry and a ClassMemberScope. invoke casts its argument to Name and passes
 * entry, scope and name, in that order, to ClassMemberScope.overridesNamed, returning its result.
 */
package delegates;

import entries.FunctionEntry;
import app.func.UnaryFunction;
import names.Name;

class DelegateG3Function implements UnaryFunction {
  private final FunctionEntry context;
  private final ClassMemberScope target;

  public DelegateG3Function(FunctionEntry functionEntry, ClassMemberScope classMemberScope) {
    this.context = functionEntry;
    this.target = classMemberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassMemberScope.overridesNamed(this.context, this.target, (Name) obj);
  }
}
