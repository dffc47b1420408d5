/*
 * Keeps the user's profile and payment state in memory, backed by JSON in the "appprefs" shared
 * preferences. The constructor loads any saved JSON. Accessors read the in-memory ProfileDetails
 * and return empty strings when it is absent. Mutators change only memory, and only saveProfile
 * (also called by mergeProfileDetails) writes both objects back. Profile edits go to the server
 * through updateProfileDetails on the io dispatcher, with the language derived from the device
 * locale.
 */
package app.auth

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import dispatchers.AppDispatchers
import logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dk.taltaren.sdk.api.v1.responsemodels.ProfileDetails
import dk.taltaren.sdk.api.v2.responses.PaymentUserState
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.UpdateUserProfileRequest
import dk.ralledex.app.common.injection.qualifiers.Reflect
import javax.inject.Provider
import model.Language
import java.util.Locale
import java.util.UUID

class UserManagerV2(
    @Reflect private val moshi: Moshi,
    private val context: Context,
    private val userApi: Provider<UserApi>,
    private val appDispatchers: AppDispatchers
) : ProfileRepository {
    /**
     * Null until it is loaded or created. Setters that use ?. do nothing while it is null.
     */
    private var profileDetails: ProfileDetails? = null
    private var paymentUserState: PaymentUserState? = null
    private var userID: String? = null

    init {
        // Loading here lets accessors reflect saved data right after construction. On a parse
        // failure the exception is logged and the fields stay null.
        loadSavedProfile()
    }

    override fun refresh() {}

    override fun getUserID(): String? = userID

    override fun getUniqueIdentifier(): String = profileDetails?.uniqueIdentifier ?: ""

    override val name: String
        get() = profileDetails?.name ?: ""

    override val email: String
        get() = profileDetails?.email ?: ""

    override fun getPhoneNumber(): String = profileDetails?.phoneNumber ?: ""

    /**
     * Only the default locale is considered. For example, "da" gives "da", while "sv" or "de"
     * gives "en".
     */
    override fun getLanguageCode(): String {
        val locale: Locale = Locale.getDefault()
        val language: String = locale.language

        return if (language.startsWith("da")) "da" else "en"
    }

    override suspend fun updateProfileDetails(
        firstName: String?,
        surName: String?,
        secondaryEmail: String?,
        homeAddressId: Int?,
        businessAddressId: Int?,
        receiveEmail: Boolean?,
        marketingPermission: Boolean?
    ): NetworkResult<Void> = safeApiCall(appDispatchers.io) {
        // The API is resolved from the provider on every call. The request carries the
        // locale-derived preferred language together with the given fields.
        userApi.get().userUpdateUserProfile(
            UpdateUserProfileRequest(
                firstName,
                surName,
                secondaryEmail,
                homeAddressId,
                businessAddressId,
                getPreferredLanguage(),
                receiveEmail,
                marketingPermission
            )
        )
    }

    override fun getPreferredLanguage(): Language =
        if (getLanguageCode() == "da") Language.DA else Language.EN

    /**
     * Concatenates the parts with no separator. For example, country code "+45" and phone
     * "12345678" give "+4512345678", and a missing part contributes nothing.
     */
    override fun getFullPhoneNumber(): String =
        (profileDetails?.countryCode ?: "") + (profileDetails?.phoneNumber ?: "")

    override fun setCountryCode(value: String) {
        // Changes memory only. The value is not persisted until saveProfile runs.
        profileDetails?.countryCode = value
    }

    override fun getCountryCode(): String = profileDetails?.countryCode ?: ""

    override fun updatePhoneNumber(value: String) {
        profileDetails?.phoneNumber = value
    }

    /**
     * Returns true only when a profile exists and both its identifier and phone number are
     * non-empty.
     */
    override fun isProfileComplete(): Boolean {
        if (profileDetails != null) {
            if (!TextUtils.isEmpty(profileDetails?.uniqueIdentifier)) {
                if (!TextUtils.isEmpty(profileDetails?.phoneNumber)) {
                    return true
                }
            }
        }
        return false
    }

    private fun createEmptyProfile() {
        // Replaces any existing profile, so all other fields are dropped.
        profileDetails = ProfileDetails().apply {
            uniqueIdentifier = generateUniqueIdentifier()
        }
    }

    override fun resetProfile() {
        // Clears memory only. The saved JSON stays until the next saveProfile overwrites it.
        profileDetails = null
        paymentUserState = PaymentUserState()
    }

    override fun ensureUniqueIdentifier(): Boolean {
        var changed = false

        // A null profile or a null identifier replaces the whole profile with a new one. The
        // method returns true so the caller knows a change happened, but it does not save.
        if (profileDetails?.uniqueIdentifier == null) {
            createEmptyProfile()
            changed = true
        }
        return changed
    }

    override fun mergeProfileDetails(profileDetails: ProfileDetails) {
        // Fields are copied only into an existing profile. saveProfile still runs when the profile
        // is null and stores that null state.
        this.profileDetails?.phoneNumber = profileDetails.phoneNumber
        this.profileDetails?.countryCode = profileDetails.countryCode
        this.profileDetails?.name = profileDetails.name
        this.profileDetails?.email = profileDetails.email
        this.profileDetails?.businessEmail = profileDetails.businessEmail
        this.profileDetails?.uniqueIdentifier = profileDetails.uniqueIdentifier
        saveProfile()
    }

    override fun saveProfile() {
        try {
            // Adapters are built on every call. Any exception is logged, and the preferences are
            // then left unchanged.
            val profileDetailsAdapter: JsonAdapter<ProfileDetails> =
                moshi.adapter(ProfileDetails::class.java)
            val paymentUserStateAdapter: JsonAdapter<PaymentUserState> =
                moshi.adapter(PaymentUserState::class.java)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("appprefs", Context.MODE_PRIVATE)
            val profileDetailsJson: String = profileDetailsAdapter.toJson(this.profileDetails)
            val paymentUserStateJson: String = paymentUserStateAdapter.toJson(this.paymentUserState)
            val editor: SharedPreferences.Editor = sharedPref.edit()

            // These keys must match the ones read in loadSavedProfile.
            editor.putString("data_ProfileDetails_file", profileDetailsJson)
            editor.putString("data_PaymentUserState_file", paymentUserStateJson)
            editor.apply()
        } catch (ex: Exception) {
            Logger.log(ex)
        }
    }

    override fun onLogout() {}

    /**
     * Produces "a:" followed by a random UUID string.
     */
    private fun generateUniqueIdentifier(): String = "a:" + UUID.randomUUID().toString()

    fun loadSavedProfile() {
        try {
            val profileDetailsAdapter: JsonAdapter<ProfileDetails> =
                moshi.adapter(ProfileDetails::class.java)
            val paymentUserStateAdapter: JsonAdapter<PaymentUserState> =
                moshi.adapter(PaymentUserState::class.java)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("appprefs", Context.MODE_PRIVATE)
            val profileDetailsJson: String? =
                sharedPref.getString("data_ProfileDetails_file", null)

            // A missing key leaves the field as it is. Because this method is public, a later call
            // overwrites the state in memory. If the profile fails to parse, the payment state is
            // not loaded.
            if (profileDetailsJson != null) {
                profileDetails = profileDetailsAdapter.fromJson(profileDetailsJson)
            }
            val paymentUserStateJson: String? =
                sharedPref.getString("data_PaymentUserState_file", null)

            if (paymentUserStateJson != null) {
                paymentUserState = paymentUserStateAdapter.fromJson(paymentUserStateJson)
            }
        } catch (ex: Exception) {
            Logger.log(ex)
        }
    }
}
