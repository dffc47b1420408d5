/*
 * Empty TypeMarker subtype; getTypeParameterBounds takes it as input.
 */
package types

internal interface TypeVariableMarker : TypeMarker
