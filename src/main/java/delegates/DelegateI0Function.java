/*
 * Binds a LookupScope and a ResolveContext. invoke casts its argument to LookupScope.Request and
 * forwards scope, context and request to LookupScope.resolveRequest, returning the result.
 */
package delegates;

import app.func.UnaryFunction;
import resolve.ResolveContext;

class DelegateI0Function implements UnaryFunction {
  private final LookupScope target;
  private final ResolveContext context;

  public DelegateI0Function(LookupScope lookupScope, ResolveContext resolveContext) {
    this.target = lookupScope;
    this.context = resolveContext;
  }

  @Override // app.func.UnaryFunction
  public final Object invoke(Object obj) {
    return LookupScope.resolveRequest(this.target, this.context, (LookupScope.Request) obj);
  }
}
