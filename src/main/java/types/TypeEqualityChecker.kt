/*
 * Single equality check on simple types, inherited by TypeSystemContext.
 */
package types

internal interface TypeEqualityChecker {
    fun equalTypes(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
}
