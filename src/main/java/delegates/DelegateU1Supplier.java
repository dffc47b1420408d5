/*
 * Defers ClassMemberScope.collectFieldNames on the captured scope until compute runs. This wrapper
 * caches nothing.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateU1Supplier implements NullaryFunction {
  private final ClassMemberScope target;

  public DelegateU1Supplier(ClassMemberScope classMemberScope) {
    this.target = classMemberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassMemberScope.collectFieldNames(this.target);
  }
}
