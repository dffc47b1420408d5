/*
 * Stateless UnaryFunction, shared via instance. It casts its argument to ClassNode and returns
 * StaticScope.filterClass of it.
 */
package delegates;

import app.func.UnaryFunction;
import model.ClassNode;

class DelegateM1Function implements UnaryFunction {
  public static final DelegateM1Function instance = new DelegateM1Function();

  public DelegateM1Function() {
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return StaticScope.filterClass((ClassNode) obj);
  }
}
