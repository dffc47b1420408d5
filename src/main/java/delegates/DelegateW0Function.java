/*
 * UnaryFunction bound to a MemberScope. It casts the argument to Name and returns
 * MemberScope.declaredNamed for the scope and that name.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateW0Function implements UnaryFunction {
  private final MemberScope target;

  public DelegateW0Function(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return MemberScope.declaredNamed(this.target, (Name) obj);
  }
}
