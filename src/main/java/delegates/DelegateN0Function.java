/*
 * Binds a Name. invoke casts its argument to ScopeView and returns StaticScope.membersNamed, with
 * the name first and the view second.
 */
package delegates;

import app.func.UnaryFunction;
import names.Name;
import scopes.ScopeView;

class DelegateN0Function implements UnaryFunction {
  private final Name target;

  public DelegateN0Function(Name name) {
    this.target = name;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return StaticScope.membersNamed(this.target, (ScopeView) obj);
  }
}
