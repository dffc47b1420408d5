/*
 * Sends the user's survey answers, chosen options and free-text comment for one job, and reports
 * Success or Failure. An exception thrown during the call or while checking the response is logged
 * and mapped to Failure.
 */
package app.rating

import logging.Logger
import dk.taltaren.sdk.api.v3.apis.SurveyApi
import dk.taltaren.sdk.api.v3.models.SendSurveyAnswerModel
import dk.taltaren.sdk.api.v3.models.SendSurveyChoiceModel
import dk.taltaren.sdk.api.v3.models.SendSurveyRequest

class SendSurveyInteractor(private val surveyApi: SurveyApi) {

    suspend fun sendSurvey(jobId: Long,
                           sendSurveyAnswerModels: List<SendSurveyAnswerModel>,
                           comments: String,
                           selectedChoices: List<SendSurveyChoiceModel>): SendSurveyResult {
        val result = try {
            surveyApi.surveySendSurvey(
                SendSurveyRequest(
                    jobId.toInt(),
                    sendSurveyAnswerModels,
                    selectedChoices,
                    comments
                )
            )
        } catch (e: Exception) {
            Logger.error(e)
            return SendSurveyResult.Failure
        }

        return try {
            // Success depends only on the response having no error body; the response content
            // itself is never read.
            if (result.errorBody() == null) SendSurveyResult.Success else SendSurveyResult.Failure
        } catch (e: Exception) {
            Logger.error(e)
            SendSurveyResult.Failure
        }
    }
}
