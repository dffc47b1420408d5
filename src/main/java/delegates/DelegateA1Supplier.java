/*
 * Wraps a ClassModel as a NullaryFunction. Each compute call runs ClassModel.collectInnerNames on
 * it again, and this wrapper caches nothing.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateA1Supplier implements NullaryFunction {
  private final ClassModel target;

  public DelegateA1Supplier(ClassModel classModel) {
    this.target = classModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassModel.collectInnerNames(this.target);
  }
}
