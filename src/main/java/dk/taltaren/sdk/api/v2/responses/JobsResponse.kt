/*
 * Holds a nullable JobDto list and a nullable error; callers see null and empty separately.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class JobsResponse (
    val jobs: List<JobDto>?,
    val error: Error?
)
