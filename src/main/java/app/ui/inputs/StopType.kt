/*
 * Closed set of two stop kinds, so a when over it needs no else.
 */
package app.ui.inputs

sealed interface StopType {

    data object Destination : StopType

    data object Pickup : StopType
}
