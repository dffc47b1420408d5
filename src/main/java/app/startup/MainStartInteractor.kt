/*
 * Loads a user's state after startup: profile, saved and refreshed bookings, analytics identity,
 * app data and settings, then booking-creation and payment state. Steps run strictly in sequence
 * inside one try block, so the first step that throws skips all later ones and the exception is
 * only logged.
 */
package app.startup

import analytics.AnalyticsHelper
import app.auth.PaymentManager
import app.auth.ProfileRepository
import logging.Logger
import app.repository2.UserRepository
import app.user.GetUserProfileInteractor
import booking.BookingCreationManager
import booking.BookingManager

class MainStartInteractor(
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val bookingManager: BookingManager,
    private val analyticsHelper: AnalyticsHelper,
    private val bookingCreationManager: BookingCreationManager,
    private val paymentManager: PaymentManager,
    private val getAppDataInteractor: GetAppDataInteractor,
    private val getAppSettingsInteractor: GetAppSettingsInteractor,
    private val getUserProfileInteractor: GetUserProfileInteractor,
) {

    suspend fun run() {
        try {
            getUserProfileInteractor.getUser()

            // load user
            if (userManager.isProfileComplete()) {
                userRepository.hasPid()
            }
            // Bookings are loaded only for users with a pid: the saved booking first, then a
            // refresh.
            if (userRepository.hasPid()) {
                // get saved booking
                bookingManager.loadSavedBooking()
                bookingManager.blockingRefreshBookings()
            }

            // update analytics
            if (userRepository.isUserVerified()) {
                // Identifies the user to analytics by full phone number and pid, only once
                // verified.
                analyticsHelper.identifyUser(
                    userManager.getFullPhoneNumber(),
                    userRepository.getPid()
                )
            }

            // load app data
            getAppDataInteractor.fetchData()

            // load app settings
            getAppSettingsInteractor.getSettings()

            // update free bike
            bookingCreationManager.updateFreeBike()

            // restore payment type
            paymentManager.restorePaymentType()

            // load addons
            bookingCreationManager.loadAddons()

            // load fixed pricing flag
            bookingCreationManager.loadFixedPriceFlag()

        } catch (e: Exception) {
            // Errors from getAppDataInteractor and getAppSettingsInteractor never reach here,
            // since both catch their own.
            Logger.logException(e)
        }
    }
}
