/*
 * Holds the outcome of sending a survey, with no further details.
 */
package app.rating

sealed class SendSurveyResult {
    object Failure : SendSurveyResult()
    object Success : SendSurveyResult()
}
