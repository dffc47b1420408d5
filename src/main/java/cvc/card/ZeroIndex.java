/*
 * Converts a 1-based index to 0-based; an input of 0 throws a NullPointerException.
 */
package cvc.card;

public final class ZeroIndex {
    public static int decrement(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }
}
