/*
 * Defers ClassMemberScope.collectGeneratedNames on the captured scope until compute runs. Every
 * call forwards again.
 */
package delegates;

import app.func.NullaryFunction;

class DelegateJ1Supplier implements NullaryFunction {
  private final ClassMemberScope target;

  public DelegateJ1Supplier(ClassMemberScope classMemberScope) {
    this.target = classMemberScope;
  }

  @Override // app.func.NullaryFunction
  public final Object compute() {
    return ClassMemberScope.collectGeneratedNames(this.target);
  }
}
