/*
 * Pairs a nullable job id, typed Long, with a nullable error.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class JobWithoutRatingResponse(
    val error: Error?,
    val jobId: Long?
)
