/*
 * Empty interface with a nested singleton, DefaultLocationProvider, that implements it.
 */
package location

interface LocationProviders {
    object DefaultLocationProvider : LocationProviders
}
