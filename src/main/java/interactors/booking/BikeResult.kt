/*
 * Result of a bike lookup: either Empty, which carries no data, or Success, which wraps the
 * IsBikeFreeResponse.
 */
package interactors.booking

import dk.taltaren.sdk.api.v3.models.IsBikeFreeResponse

sealed class BikeResult {
    object Empty : BikeResult()
    data class Success(val freeBikeResponse: IsBikeFreeResponse) : BikeResult()
}
