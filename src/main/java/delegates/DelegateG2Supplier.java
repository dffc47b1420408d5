/*
 * NullaryFunction that forwards to ClassModel.collectTypeParameters on the ClassModel given at
 * construction, every time compute is called.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateG2Supplier implements NullaryFunction {
  private final ClassModel target;

  public DelegateG2Supplier(ClassModel classModel) {
    this.target = classModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassModel.collectTypeParameters(this.target);
  }
}
