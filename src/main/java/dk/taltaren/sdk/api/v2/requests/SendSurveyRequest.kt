/*
 * Groups a profile, a job id, free-text comments, and lists of survey answers and choices.
 */
package dk.taltaren.sdk.api.v2.requests

import dk.taltaren.sdk.api.realmmodels.SurveyAnswer
import dk.taltaren.sdk.api.v2.responses.SurveyChoice

data class SendSurveyRequest(
    val userProfile: UserProfile,
    val jobId: Long,
    val comments: String,
    val surveyAnswers: List<SurveyAnswer>,
    val surveyChoices: List<SurveyChoice>
)
