package app.ui.inputs

/**
 * The objects hold no state, so each variant is one instance compared by identity.
 */
sealed interface AddressVariant {
    object First : AddressVariant

    object Second : AddressVariant

    object Third : AddressVariant

    object Fourth : AddressVariant

    object Fifth : AddressVariant

    object Sixth : AddressVariant

    object Seventh : AddressVariant
}
