/*
 * Pairs an optional error with a nullable list of JobPosition entries, so either may be absent.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition

data class GetJobPosResponse(
    val error: Error?,
    val jobPosList: List<JobPosition>?
)
