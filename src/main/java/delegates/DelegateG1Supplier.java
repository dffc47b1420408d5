/*
 * Defers AnnotationModel.computeArguments for the captured annotation model until compute runs.
 * Each call forwards again.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateG1Supplier implements NullaryFunction {
  private final AnnotationModel target;

  public DelegateG1Supplier(AnnotationModel annotationModel) {
    this.target = annotationModel;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return AnnotationModel.computeArguments(this.target);
  }
}
