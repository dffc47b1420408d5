/*
 * Carries an optional error, a free-of-charge flag, an included-bike count and discount amounts
 * for one or two bikes.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class FreeBikeResponse(
    val error: Error?,
    val isBikeFreeOfCharge: Boolean,
    val howManyBikesAreIncluded: Int,
    val discountAmountFor1Bike: Int,
    val discountAmountFor2Bikes: Int
)
