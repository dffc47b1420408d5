/*
 * Stateless UnaryFunction, shared through instance. It casts its argument to FunctionEntry and
 * returns MemberScope.describe of it.
 */
package delegates;

import entries.FunctionEntry;
import app.func.UnaryFunction;

class DelegateF1Function implements UnaryFunction {
  public static final DelegateF1Function instance = new DelegateF1Function();

  public DelegateF1Function() {
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return MemberScope.describe((FunctionEntry) obj);
  }
}
