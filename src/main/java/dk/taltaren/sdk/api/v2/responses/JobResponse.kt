/*
 * Wraps a single nullable JobDto together with a nullable error.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class JobResponse (
    val job: JobDto?,
    val error: Error?
)
