/*
 * Stateless UnaryFunction, shared through instance. It casts its argument to ClassNode and returns
 * ClassMemberScope.filterMember of it.
 */
package delegates;

import app.func.UnaryFunction;
import model.ClassNode;

class DelegateZ0Function implements UnaryFunction {
  public static final DelegateZ0Function instance = new DelegateZ0Function();

  public DelegateZ0Function() {
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassMemberScope.filterMember((ClassNode) obj);
  }
}
