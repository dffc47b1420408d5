/*
 * Each track method picks a fixed event name and its key/value pairs and passes them to
 * trackEvent, which writes them as one info line. trackScreen is the exception and writes its own
 * line with a different prefix. The helper keeps no state, so its methods can be called in any
 * order.
 */
package analytics

import app.auth.PickState
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.VehicleType
import logging.Logger
import javax.inject.Inject

/**
 * Tracks screens, the user and the app's events. No analytics service is wired in, so every
 * event is written to the log with its parameters.
 */
class AnalyticsHelper @Inject constructor() {

    fun identifyUser(phoneNumber: String, pid: String) {
        trackEvent("IdentifyUser", "pid" to pid, "phone" to phoneNumber)
    }

    fun trackScreen(screenName: String) {
        Logger.info("Analytics screen: $screenName")
    }

    /**
     * Pairs print as key=value in the order given, and a null value prints as null. An event with
     * no pairs still ends in empty braces. For example, trackEvent("Purchase", "amount" to 12.5,
     * "currency" to "DKK") logs "Analytics event: Purchase {amount=12.5, currency=DKK}", while
     * trackBookingCancelled logs "Analytics event: BookingCancelled {}".
     */
    fun trackEvent(name: String, vararg params: Pair<String, Any?>) {
        Logger.info("Analytics event: $name" + params.joinToString(", ", " {", "}") { "${it.first}=${it.second}" })
    }

    fun trackPurchase(amount: Double, currency: String) {
        trackEvent("Purchase", "amount" to amount, "currency" to currency)
    }

    fun trackBooking(
        currency: String,
        fare: Double?,
        vehicleType: VehicleType,
        promoCode: String?,
        hasDestination: Boolean,
        hasCardData: PickState,
        advanceBooking: Boolean,
        etaToggled: Boolean,
        loyaltyRewardToggled: Boolean,
        fixedPriceUsed: Boolean,
        attributes: Addons
    ) {
        // Only the id of vehicleType is logged. For hasCardData it is the simple name of its
        // runtime class, and attributes is logged through its own toString.
        trackEvent(
            "Booking", "currency" to currency, "fare" to fare, "vehicleType" to vehicleType.id,
            "promoCode" to promoCode, "hasDestination" to hasDestination,
            "payment" to hasCardData.javaClass.simpleName, "advanceBooking" to advanceBooking,
            "etaToggled" to etaToggled, "loyaltyRewardToggled" to loyaltyRewardToggled,
            "fixedPriceUsed" to fixedPriceUsed, "attributes" to attributes
        )
    }

    fun trackBookingCancelled() = trackEvent("BookingCancelled")

    fun trackCardStored() = trackEvent("CardStored")

    fun logCardAdded() = trackEvent("CardAdded")

    fun trackPaymentStored() = trackEvent("PaymentStored")

    fun trackPaymentCompleted() = trackEvent("PaymentCompleted")

    fun trackOnboardingProgress() = trackEvent("OnboardingProgress")

    fun trackLoyaltyProgramStarted() = trackEvent("LoyaltyProgramStarted")
}
