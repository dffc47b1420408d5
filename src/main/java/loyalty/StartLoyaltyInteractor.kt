/*
 * Starts the user's loyalty program through the user API and turns the reply into a
 * StartLoyaltyResult. A known error code maps to a specific outcome, while success refreshes the
 * user profile and records an analytics event. Any exception is logged and reported as Failed.
 */
package loyalty

import analytics.AnalyticsHelper
import logging.Logger
import app.user.GetUserProfileInteractor
import dk.taltaren.sdk.api.v3.apis.UserApi

class StartLoyaltyInteractor(
    private val userApi: UserApi,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val analyticsHelper: AnalyticsHelper,
)  {

    suspend fun startLoyaltyProgram(): StartLoyaltyResult  =
        try {
            val startLoyaltyResponse = userApi.userLoyaltyProgram(true)
            val failureString = startLoyaltyResponse.errorBody()?.string()
            // A missing error body, or one reading "0", counts as success; for example, "32001"
            // maps to AlreadyStarted, and any other text maps to Failed.
            if (failureString != null && failureString != "0") {
                when (failureString) {
                    "32000" -> StartLoyaltyResult.NotEligible
                    "32001" -> StartLoyaltyResult.AlreadyStarted
                    else -> StartLoyaltyResult.Failed
                }
            } else {
                // refresh the user profile
                getUserProfileInteractor.getUser()

                //log event
                analyticsHelper.trackLoyaltyProgramStarted()
                StartLoyaltyResult.Success
            }
        } catch (e: Exception) {
            Logger.logException(e)
            StartLoyaltyResult.Failed
        }

}
