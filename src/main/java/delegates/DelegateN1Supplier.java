/*
 * Defers ClassModel.Shape.computeParameters on the captured ClassModel until compute time. Each
 * call forwards again.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateN1Supplier implements NullaryFunction {
  private final ClassModel target;

  public DelegateN1Supplier(ClassModel classModel) {
    this.target = classModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassModel.Shape.computeParameters(this.target);
  }
}
