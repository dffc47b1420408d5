/*
 * Defers AnnotationModel.computeName on the captured annotation model to each compute call,
 * keeping no result.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateI2Supplier implements NullaryFunction {
  private final AnnotationModel target;

  public DelegateI2Supplier(AnnotationModel annotationModel) {
    this.target = annotationModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return AnnotationModel.computeName(this.target);
  }
}
