/*
 * Builds the request objects sent through the taltaren SDK, each stamped with the profile's unique
 * identifier from ProfileRepository. Most builders set only that identifier; a few add profile
 * data, the device locale, the active ride or app settings. The validate-code builder instead
 * copies fields from an existing phone-number request. Every call creates a new object, so no
 * state is shared between requests.
 */
package dk.ralledex.app.common.injection.modules

import app.auth.ProfileRepository
import app.repository2.AppSettingsRepo
import booking.BookingManager
import dk.taltaren.sdk.api.v1.requestmodels.CancelBookingRequest
import dk.taltaren.sdk.api.v1.requestmodels.JobPositionRequest
import dk.taltaren.sdk.api.v1.requestmodels.JobStatusRequest
import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest
import dk.taltaren.sdk.api.v1.requestmodels.NearbyAddressRequest
import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest
import dk.taltaren.sdk.api.v1.requestmodels.SaveProfileRequest
import dk.taltaren.sdk.api.v1.requestmodels.SearchAddressRequest
import dk.taltaren.sdk.api.v1.requestmodels.SendSurveyRequest
import dk.taltaren.sdk.api.v1.requestmodels.SurveyRequest
import dk.taltaren.sdk.api.v1.requestmodels.ThemeCarRequest
import dk.taltaren.sdk.api.v1.requestmodels.ValidateCodeRequest
import java.util.Locale

class RequestModule {

    /**
     * The identifier is read when the method is called, so a later profile change affects only
     * requests built afterwards.
     */
    fun createCancelBookingRequest(userManager: ProfileRepository): CancelBookingRequest {
        val cancelBookingRequest = CancelBookingRequest()
        cancelBookingRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        return cancelBookingRequest
    }

    fun createJobStatusRequest(userManager: ProfileRepository): JobStatusRequest {
        val jobStatusRequest = JobStatusRequest()
        jobStatusRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        return jobStatusRequest
    }

    fun createMessageDriverRequest(userManager: ProfileRepository): MessageDriverRequest {
        val messageDriverRequest = MessageDriverRequest()
        messageDriverRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        return messageDriverRequest
    }

    fun createNearbyAddressesRequest(userManager: ProfileRepository): NearbyAddressRequest {
        return NearbyAddressRequest(userManager.getUniqueIdentifier(), 100)
    }

    fun createRegisterDeviceTokenRequest(userManager: ProfileRepository): RegisterDeviceTokenRequest {
        val registerDeviceTokenRequest = RegisterDeviceTokenRequest()
        registerDeviceTokenRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        return registerDeviceTokenRequest
    }

    fun createSearchAddressRequest(userManager: ProfileRepository): SearchAddressRequest {
        return SearchAddressRequest(userManager.getUniqueIdentifier())
    }

    internal fun provideJobPositionRequest(userManager: ProfileRepository): JobPositionRequest {
        val jobPositionRequest = JobPositionRequest()
        jobPositionRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        return jobPositionRequest
    }

    internal fun providePhoneNumberRequest(userManager: ProfileRepository): PhoneNumberRequest {
        val phoneNumberRequest = PhoneNumberRequest()
        phoneNumberRequest.uniqueIdentifier = userManager.getUniqueIdentifier()

        // Reduces the device language to one of two codes. Any language starting with "da" gives
        // "da", and every other language, e.g. "de" or "sv", gives "en". The country code comes
        // from the profile, not from the locale.
        val language = Locale.getDefault().language
        phoneNumberRequest.languageCode = if (language.startsWith("da")) "da" else "en"
        phoneNumberRequest.countryCode = userManager.getCountryCode()

        return phoneNumberRequest
    }

    fun provideSaveProfileRequest(userManager: ProfileRepository): SaveProfileRequest {
        val saveProfileRequest = SaveProfileRequest()
        saveProfileRequest.uniqueIdentifier = userManager.getUniqueIdentifier()
        saveProfileRequest.phoneNumber = userManager.getPhoneNumber()
        saveProfileRequest.countryCode = userManager.getCountryCode()

        return saveProfileRequest
    }

    internal fun provideSendSurveyRequest(userManager: ProfileRepository, bookingManager: BookingManager): SendSurveyRequest {
        val sendSurveyRequest = SendSurveyRequest()
        sendSurveyRequest.udid = userManager.getUniqueIdentifier()
        sendSurveyRequest.customerName = userManager.name
        sendSurveyRequest.phoneNo = userManager.getPhoneNumber()
        sendSurveyRequest.email = userManager.email

        // The job ID is set only while BookingManager holds an active ride. With no ride, jobID
        // keeps whatever value SendSurveyRequest starts with.
        val ride = bookingManager.activeRideLiveData.value
        if (ride != null) {
            sendSurveyRequest.jobID = ride.jobId
        }

        return sendSurveyRequest
    }

    internal fun provideSurveyRequest(userManager: ProfileRepository, appSettingsRepository: AppSettingsRepo): SurveyRequest {
        val surveyRequest = SurveyRequest()
        surveyRequest.uniqueIdentifier = userManager.getUniqueIdentifier()
        // Falls back to "iPhoneV1" both when the settings have not been loaded and when they hold
        // no current campaign name.
        surveyRequest.campaignName = appSettingsRepository.settings.value?.currentCampaignName ?: "iPhoneV1"

        return surveyRequest
    }

    internal fun provideThemeCarRequest(): ThemeCarRequest {
        val themeCarRequest = ThemeCarRequest()
        // Unlike the phone and code requests, the language is not reduced to two codes, so "de"
        // stays "de" here.
        val language = Locale.getDefault().language.lowercase()
        themeCarRequest.languageCode = language

        return themeCarRequest
    }

    internal fun provideValidateCodeRequest(phoneNumberRequest: PhoneNumberRequest): ValidateCodeRequest {
        val validateCodeRequest = ValidateCodeRequest()
        // The identifier, country code and phone number all come from the passed request, not from
        // the profile. providePhoneNumberRequest leaves phoneNumber unset, so the value copied is
        // whatever the caller has put on that request since.
        validateCodeRequest.uniqueIdentifier = phoneNumberRequest.uniqueIdentifier


        val language = Locale.getDefault().language
        validateCodeRequest.languageCode = if (language.startsWith("da")) "da" else "en"
        validateCodeRequest.countryCode = phoneNumberRequest.countryCode
        validateCodeRequest.phoneNumber = phoneNumberRequest.phoneNumber

        return validateCodeRequest
    }

}
