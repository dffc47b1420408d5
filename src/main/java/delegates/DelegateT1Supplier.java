/*
 * Defers AnnotationModel.computeType on the captured annotation model until compute is called,
 * keeping no result.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateT1Supplier implements NullaryFunction {
  private final AnnotationModel target;

  public DelegateT1Supplier(AnnotationModel annotationModel) {
    this.target = annotationModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return AnnotationModel.computeType(this.target);
  }
}
