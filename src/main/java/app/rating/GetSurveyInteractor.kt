/*
 * Fetches the survey definition by running the survey API call through safeApiCall on the IO
 * dispatcher, which returns it as a NetworkResult.
 */
package app.rating

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dk.taltaren.sdk.api.v3.apis.SurveyApi
import dk.taltaren.sdk.api.v3.models.SurveyModel
import dispatchers.AppDispatchers

class GetSurveyInteractor(private val surveyApi: SurveyApi, private val appDispatchers: AppDispatchers) {

    suspend fun getSurvey(): NetworkResult<SurveyModel> {
        return safeApiCall(appDispatchers.io) {
            surveyApi.surveyGetSurvey()
        }
    }
}
