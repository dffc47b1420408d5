/*
 * Supplies Traversal.Neighbors for ClassEntry nodes: a node's neighbours are
 * StaticScope.supertypesOf it. The stateless shared instance can be reused by any caller.
 */
package delegates;

import entries.ClassEntry;
import traversal.Traversal;

class DelegateE0Function implements Traversal.Neighbors {
  public static final DelegateE0Function instance = new DelegateE0Function();

  public DelegateE0Function() {
  }

  @Override // traversal.Traversal.Neighbors
  public final Iterable neighbors(Object obj) {
    return StaticScope.supertypesOf((ClassEntry) obj);
  }
}
