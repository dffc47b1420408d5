/*
 * UnaryFunction bound to a MemberScope. It casts each argument to Name and returns
 * MemberScope.fieldsNamed for the pair.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateJ0Function implements UnaryFunction {
  private final MemberScope target;

  public DelegateJ0Function(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return MemberScope.fieldsNamed(this.target, (Name) obj);
  }
}
