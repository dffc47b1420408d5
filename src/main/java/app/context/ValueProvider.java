/*
 * Contract with one method that supplies a U_2 value to callers on demand.
 */
package app.context;

import j8.U_2;

public interface ValueProvider {
    U_2 getValue();
}
