/*
 * Stateless UnaryFunction, shared through instance. It casts its argument to ScopeView and returns
 * StaticScope.namesOf it.
 */
package delegates;

import app.func.UnaryFunction;
import scopes.ScopeView;

class DelegateO1Function implements UnaryFunction {
  public static final DelegateO1Function instance = new DelegateO1Function();

  public DelegateO1Function() {
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return StaticScope.namesOf((ScopeView) obj);
  }
}
