/*
 * Fixed set of outcomes returned by StartLoyaltyInteractor.startLoyaltyProgram.
 */
package loyalty

sealed class StartLoyaltyResult {
    object Failed : StartLoyaltyResult()
    object Success : StartLoyaltyResult()
    object NotEligible : StartLoyaltyResult()
    object AlreadyStarted : StartLoyaltyResult()
}
