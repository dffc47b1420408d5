/*
 * Binds a MemberScope so that a Name argument maps to MemberScope.functionsNamed(scope, name). A
 * non-Name argument fails the cast.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;

class DelegateG0Function implements UnaryFunction {
  private final MemberScope target;

  public DelegateG0Function(MemberScope memberScope) {
    this.target = memberScope;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return MemberScope.functionsNamed(this.target, (Name) obj);
  }
}
