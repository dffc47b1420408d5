/*
 * Holds the app's English screen texts as constant strings in nested objects, so a caller reads
 * one as, for example, Translation.ordersetup.timeNow. Nothing here fills placeholders or picks a
 * singular or plural form. Several texts are meant to be combined with each other or to have a
 * value appended after them.
 */
package dk.ralledex.app.common.translation

/**
 * Texts the screens show, grouped by section. Placeholders in brackets or braces ([x], [address],
 * [amount], [tripsNumber], [ride(s)], {price}) are replaced by the callers.
 */
object Translation {

    object defaultSection {
        val ok = "OK"
        val cancel = "Cancel"
        val retry = "Retry"
        val pressBackAgain = "Press back again to exit"
    }

    object error {
        val errorTitle = "Error"
        val unknownError = "Something went wrong. Please try again."
        val connectionError = "No connection. Check your internet connection and try again."
    }

    object currentrides {
        /**
         * [x] takes a count, e.g. 3 gives 'Show 3 rides on the map'; the singular text below has
         * no placeholder and fits a count of one.
         */
        val mapButtonText = "Show [x] rides on the map"
        val mapButtonTextSingular = "Show the ride on the map"
    }

    object favorites {
        /**
         * [address] fits homeAddress or workAddress below, giving e.g. 'Enter your work address'.
         */
        val searchFieldInputYour = "Enter your [address]"
        val homeAddress = "home address"
        val workAddress = "work address"
    }

    object info {
        val messageToDriverPlaceholder = "Message to the driver"
        val messageToDriverInfo = "The driver sees this message when the ride is accepted"
    }

    object loyaltycard {
        /**
         * [ride(s)] fits ride or rides below: 1 and ride give '1 ride left until your discount',
         * while 3 and rides give '3 rides left until your discount'.
         */
        val tripsLeft = "[tripsNumber] [ride(s)] left until your discount"
        val ride = "ride"
        val rides = "rides"
        /**
         * DKK is already in the text, so only the number goes into [amount]: 25 gives 'You have
         * earned a discount of DKK 25'.
         */
        val earnedDiscount = "You have earned a discount of DKK [amount]"
        val discountCanBeUsedOnNextRide = "Your discount can be used on your next ride"
        val loyaltyCardExpiredDialogTitle = "Loyalty card expired"
        val loyaltyCardExpiredDialogMessage = "Your loyalty card has expired. A new card has been started."
    }

    object onboarding {
        val accountBlocked = "Your account has been blocked"
        val contactCustomerService = "Please contact customer service"
        val continueButton = "Continue"
        val errorWrongCode = "The code is wrong. Please try again."
        val loginRecover = "Recover password"
        val resetPasswordQBtn = "Forgot your password?"
        val validateSubtitle = "Enter the code we sent you by text message"
    }

    object orderaddons {
        val additionalAmountPrefix = "Additional charge"
        val environmentTitle = "Environmentally friendly car"
        val environmentSubtitle = "An electric or hybrid car picks you up"
        val freebikeText = "Free bike transport"
        val guaranteeSubtitle = "We guarantee a car at the agreed time"
        val oneBikeTitle = "One bike"
        val oneBikeSubtitle = "Room for one bike"
        val petsTitle = "Pets"
        val petsSubtitle = "Bring your pet on the ride"
        val twoBikesTitle = "Two bikes"
        val twoBikesSubtitle = "Room for two bikes"
    }

    object ordersetup {
        val driverNoteAlertTitle = "Note to the driver"
        val emptyFetching = "Fetching addresses..."
        val emptyNoAddresses = "No addresses found"
        val errorCouldNotCompleteBooking = "The booking could not be completed"
        val smallCarTitle = "Small car"
        val mediumCarTitle = "Medium car"
        val largeCarTitle = "Large car"
        val noteButton = "Add a note to the driver"
        val orderButtonFixedPrice = "Fixed price"
        val orderButtonMeterBottomDisabled = "Not available for this ride"
        /**
         * {price} uses braces, unlike the bracket placeholders elsewhere, so it has to be replaced
         * in exactly that form; 150 gives 'Next - fixed price DKK 150'.
         */
        val orderButtonNextFixed = "Next - fixed price DKK {price}"
        val orderButtonNextMeter = "Next - price by meter"
        val orderButtonSubmitFixed = "Order taxi - fixed price DKK {price}"
        val orderButtonSubmitMeter = "Order taxi - price by meter"
        val timeNow = "Now"
    }

    object partytaxawarning {
        val title = "Party taxi"
    }

    object paymentCards {
        val creditCardAuthTitle = "Confirm your card payment"
        val errorPassword = "Wrong password"
        val loginClogeBtn = "Close"
    }

    object receipt {
        val discount = "discount"
    }

    object ridecompleted {
        /**
         * Ends in a comma and has no placeholder, so anything shown after it is appended rather
         * than filled in.
         */
        val thankyouLabel = "Thank you for the ride,"
    }

    object ridestatus {
        /**
         * The prefix texts in this section have no placeholder and no trailing space; a value such
         * as a time is joined after them.
         */
        val bookingReceivedAtPrefix = "Booking received at"
        /**
         * [x] follows the word Taxi, e.g. 42 gives 'Taxi 42 has arrived'; carOnTheWayReplaceable
         * and taxiNumberPrefix take [x] the same way.
         */
        val carArrivedReplaceable = "Taxi [x] has arrived"
        val carOnTheWayReplaceable = "Taxi [x] is on its way"
        val errorCancellingMessage = "The ride could not be cancelled"
        val expectedArrivalAtPrefix = "Expected arrival at"
        val fixedPrice = "Fixed price"
        val pickupAddressHeader = "Pickup address"
        val preorderedFor = "Pre-ordered for"
        val rideInProgress = "Ride in progress"
        val taxiNumberPrefix = "Taxi [x]"
    }

    object taxanulogin {
        val errorLogin = "Login failed. Check your user name and password."
    }

    object verifymail {
        val dialogMailUsedText = "This e-mail address is already in use"
    }
}
