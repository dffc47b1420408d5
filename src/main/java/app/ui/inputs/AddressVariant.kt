/*
 * Seven singleton address variants in a sealed interface, so a `when` over them needs no else
 * branch.
 */
package app.ui.inputs

sealed interface AddressVariant {
    object AddressVariantA : AddressVariant

    object AddressVariantB : AddressVariant

    object AddressVariantC : AddressVariant

    object AddressVariantD : AddressVariant

    object AddressVariantE : AddressVariant

    object AddressVariantF : AddressVariant

    object AddressVariantG : AddressVariant
}
