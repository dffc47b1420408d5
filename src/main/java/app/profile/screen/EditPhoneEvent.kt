/*
 * Defines the inputs a phone-number edit screen sends to its view model: one-shot user actions and
 * edits that carry text.
 */
package app.profile.screen

sealed interface EditPhoneEvent {
    object BackClick : EditPhoneEvent
    object DismissDialog : EditPhoneEvent
    object SendCode : EditPhoneEvent
    object ClearError : EditPhoneEvent
    object ResendSms : EditPhoneEvent
    class CountryCodeChanged(val countryCode: String) : EditPhoneEvent
    class PhoneNumberChanged(val phoneNumber: String) : EditPhoneEvent
    class CodeSubmitted(val code: String) : EditPhoneEvent
}
