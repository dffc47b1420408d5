/*
 * UnaryFunction over a captured Resolver. The argument is cast to AnnotationNode and passed with
 * the resolver to Resolver.resolveAnnotation.
 */
package delegates;

import app.func.UnaryFunction;
import model.AnnotationNode;

class DelegateH1Function implements UnaryFunction {
  private final Resolver target;

  public DelegateH1Function(Resolver resolver) {
    this.target = resolver;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return Resolver.resolveAnnotation(this.target, (AnnotationNode) obj);
  }
}
