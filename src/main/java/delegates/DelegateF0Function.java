/*
 * UnaryFunction bound to a MemberScope. It casts the argument to Name and returns
 * MemberScope.propertiesNamed for that scope and name.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateF0Function implements UnaryFunction {
  private final MemberScope target;

  public DelegateF0Function(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return MemberScope.propertiesNamed(this.target, (Name) obj);
  }
}
