/*
 * Closed set of three place kinds, so a when over it needs no else.
 */
package app.ui.inputs

sealed interface PlaceType {

    data object Airport : PlaceType

    data object Home : PlaceType

    data object Work : PlaceType
}
