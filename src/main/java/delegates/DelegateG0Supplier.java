/*
 * Captures a ResolveContext and a LookupScope. compute passes them, context first, to
 * LookupScope.createIndex and returns the result without caching it here.
 */
package delegates;

import app.func.NullaryFunction;
import resolve.ResolveContext;

class DelegateG0Supplier implements NullaryFunction {
  private final ResolveContext target;
  private final LookupScope context;

  public DelegateG0Supplier(ResolveContext resolveContext, LookupScope lookupScope) {
    this.target = resolveContext;
    this.context = lookupScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return LookupScope.createIndex(this.target, this.context);
  }
}
