/*
 * Defers ClassMemberScope.collectNestedNames on the captured scope until compute is called.
 * Nothing is stored between calls.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateH3Supplier implements NullaryFunction {
  private final ClassMemberScope target;

  public DelegateH3Supplier(ClassMemberScope classMemberScope) {
    this.target = classMemberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassMemberScope.collectNestedNames(this.target);
  }
}
