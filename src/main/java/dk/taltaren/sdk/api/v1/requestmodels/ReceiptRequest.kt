/*
 * Pairs a required user profile with a job id that defaults to 0.
 */
package dk.taltaren.sdk.api.v1.requestmodels

import dk.taltaren.sdk.api.v2.requests.UserProfile

data class ReceiptRequest(val userProfile: UserProfile,
                          val jobId: Long = 0)
