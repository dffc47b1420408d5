/*
 * Binds a ClassModel. invoke casts its argument to g_2 and returns ClassModel.refinedScope for the
 * model and that value, throwing ClassCastException for other types.
 */
package delegates;

import app.func.UnaryFunction;
import kotlin.reflect.jvm.internal.impl.types.checker.g_2;

class DelegateH2Function implements UnaryFunction {
  private final ClassModel target;

  public DelegateH2Function(ClassModel classModel) {
    this.target = classModel;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return ClassModel.refinedScope(this.target, (g_2) obj);
  }
}
