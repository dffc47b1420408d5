/*
 * ArrayList of type arguments that also satisfies TypeArgumentList; capacity only presizes it.
 */
package types

internal class TypeList(capacity: Int) : ArrayList<TypeArgumentMarker>(capacity), TypeArgumentList
