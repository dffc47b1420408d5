/*
 * Holds the signed-in User as LiveData, starting from an empty user, and persists the profile JSON
 * and a PID in SharedPreferences. On construction it restores any saved UserProfileModel JSON
 * through the Moshi adapter and feeds it to updateFromProfileModel. Two response shapes, the v2
 * UserProfileInformation and the v3 UserProfileModel, are each turned into a full User that keeps
 * the current loyalty card. Loyalty card and TaxaNu profile changes instead copy the current user
 * on the main thread. saveProfile only writes the JSON, so the live user changes only through the
 * update methods.
 */
package app.repository2

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import dk.taltaren.sdk.api.v2.responses.GetLoyaltyCardResponse
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile
import dk.taltaren.sdk.api.v2.responses.UserProfileInformation
import dk.taltaren.sdk.api.v3.models.UserProfileModel
import dk.taltaren.sdk.api.v3.models.UserProfileModelJsonAdapter
import dk.taltaren.sdk.models.LoyaltyCard
import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.models.VerificationState
import mapper.AddressMapper
import model.AccountType

class UserRepository(private val sharedPreferences: SharedPreferences, private val moshi: Moshi) {

    private val pidKey = "userrepo_key_PID"
    private val profileKey = "userrepo_key_UserProfileModel"
    private val loyaltyCardKey = "userrepo_key_LoyaltyCardModel"
    /**
     * Starts non-null, so the copies and the loyalty-card carry-over below have a user to read
     * before any profile arrives.
     */
    private val mutableUserData: MutableLiveData<User> = MutableLiveData<User>(User.createEmptyUser())

    val userData: LiveData<User> = mutableUserData

    /**
     * A missing or empty saved profile is skipped. A restored one is posted, so userData shows the
     * empty user until the main thread delivers it.
     */
    init {
        val adapter = UserProfileModelJsonAdapter(moshi)
        val string = sharedPreferences.getString(profileKey, "")
        if (string != null && string.isNotEmpty()) adapter.fromJson(string)?.let { updateFromProfileModel(it) }
    }

    fun clear(){
        with(sharedPreferences.edit()){
            remove(profileKey)
            remove(pidKey)
            apply()
        }
        // This sets the value directly, unlike the other updates, so it must be called on the main
        // thread and takes effect at once.
        mutableUserData.value = User.createEmptyUser()
    }

    fun updateLoyaltyCard(model: GetLoyaltyCardResponse) {
        val loyaltyCard = LoyaltyCard(
                model.loyaltyCardID,
                model.bookingsOnCard,
                model.accumulatedLoyaltyAmount,
                model.loyaltyCanBeUsed,
                model.expireDate,
                model.loyaltyCard)

        // Applied on the main thread after any postValue already pending, so it builds on that
        // value.
        Handler(Looper.getMainLooper()).post { mutableUserData.value = mutableUserData.value!!.copy(loyaltyCard = loyaltyCard) }
    }

    /**
     * userType 1 maps to InProgress and 2 to Verified; any other number, such as 0, maps to
     * Unverified. Surname is left empty because this response carries a single name.
     */
    fun updateFromProfileInformation(userProfileInformation: UserProfileInformation) {
        val verificationState = when (userProfileInformation.userType) {
            1 -> VerificationState.InProgress
            2 -> VerificationState.Verified
            else -> VerificationState.Unverified
        }
        mutableUserData.postValue(User(
                (userProfileInformation.name ?: ""),
                "",
                userProfileInformation.phoneNumberCountry.toInt(),
                userProfileInformation.phoneNumber.toLong(),
                userProfileInformation.primaryMail,
                userProfileInformation.secondaryMail,
                userProfileInformation.privateAddress,
                userProfileInformation.businessAddress,
                userProfileInformation.paymentUserCreated,
                userProfileInformation.isUserVerified,
                userProfileInformation.taxaNuProfile,
                mutableUserData.value!!.loyaltyCard,
                userProfileInformation.isLoyaltyActivated,
                verificationState,
                userProfileInformation.receiptOnEmail,
                marketingPermission = userProfileInformation.marketingPermission))
    }

    fun savePid(pid: String) {
        with(sharedPreferences.edit()) {
            putString(pidKey, pid)
            apply()
        }
    }

    /**
     * Returns an empty string when no PID is stored.
     */
    fun getPid(): String = sharedPreferences.getString(pidKey, null) ?: ""

    /**
     * True whenever the key exists, even if the stored PID is an empty string.
     */
    fun hasPid(): Boolean = sharedPreferences.contains(pidKey)

    /**
     * Needs both a stored PID and a user whose isVerified flag is set.
     */
    fun isUserVerified() = sharedPreferences.contains(pidKey) && mutableUserData.value != null && mutableUserData.value!!.isVerified

    /**
     * Passing null clears the TaxaNu profile on the current user.
     */
    fun updateTaxaNuProfile(taxaNuProfile: TaxaNuProfile?) {
        Handler(Looper.getMainLooper()).post { mutableUserData.value = userData.value?.copy(taxaNuProfile = taxaNuProfile) }
    }

    /**
     * Only persists the JSON, which the init block reads back on the next construction; userData
     * is not changed here.
     */
    fun saveProfile(userProfileInformation: UserProfileModel) {
        with(sharedPreferences.edit()) {
            putString(profileKey, UserProfileModelJsonAdapter(moshi).toJson(userProfileInformation))
            apply()
        }
    }

    /**
     * Only CLOUD counts as Verified and LIMBO as InProgress; every other role is Unverified.
     * Because the when covers the enum exhaustively, adding an AccountType value requires a branch
     * here. userRole, phone and receiptOnEmail must be non-null, or a NullPointerException is
     * thrown, including during init.
     */
    fun updateFromProfileModel(userProfileInformation: UserProfileModel) {
        val verificationState = when (userProfileInformation.userRole!!){
            AccountType.ANONYMOUS -> VerificationState.Unverified
            AccountType.CLOUD -> VerificationState.Verified
            AccountType.LIMBO -> VerificationState.InProgress
            AccountType.EXTERNALPARTNER -> VerificationState.Unverified
            AccountType.APIPARTNER -> VerificationState.Unverified
            AccountType.ADMIN -> VerificationState.Unverified
        }
        // In the positions where updateFromProfileInformation passes paymentUserCreated,
        // taxaNuProfile and isLoyaltyActivated, this passes fixed true, null and false values.
        // With no current card, it uses an empty one.
        mutableUserData.postValue(User(
                userProfileInformation.firstName ?: "",
                userProfileInformation.surname,
                userProfileInformation.phone!!.countryCode,
                userProfileInformation.phone.number,
                userProfileInformation.primaryEmail,
                userProfileInformation.secondaryEmail,
                userProfileInformation.homeAddress?.let { AddressMapper.map(it) },
                userProfileInformation.businessAddress?.let { AddressMapper.map(it) },
                true,
                userProfileInformation.userRole == AccountType.CLOUD,
                null,
                mutableUserData.value?.loyaltyCard ?: LoyaltyCard.createEmptyCard(),
                false,
                verificationState,
                userProfileInformation.receiptOnEmail!!,
                userProfileInformation.userRole,
                userProfileInformation.marketingPermission ?: false))
    }
}
