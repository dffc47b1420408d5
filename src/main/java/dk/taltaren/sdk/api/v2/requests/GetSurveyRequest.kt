/*
 * Pairs a UserProfile with a campaign name to ask for a survey; neither may be null.
 */
package dk.taltaren.sdk.api.v2.requests

data class GetSurveyRequest(val userProfile: UserProfile, val campaignName: String)
