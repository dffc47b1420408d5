/*
 * Its single field is a nullable error, with no default.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class SendSurveyResponse(

    val error: Error?
)
