/*
 * Stateless UnaryFunction, shared via instance. It casts its argument to TypeNode and returns
 * StaticScope.classOf of it.
 */
package delegates;

import app.func.UnaryFunction;
import types.TypeNode;

class DelegateR0Function implements UnaryFunction {
  public static final DelegateR0Function instance = new DelegateR0Function();

  public DelegateR0Function() {
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return StaticScope.classOf((TypeNode) obj);
  }
}
