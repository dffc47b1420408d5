/*
 * Assembles the v3 network stack from NetV3Module's provider functions and exercises it end to end
 * against a Backend server started for each test. setUp starts Backend and puts its root URL in
 * the backend.url system property. It then builds the converter, the token manager, the
 * authenticated OkHttp client and Retrofit in dependency order. Each test first gets the anonymous
 * token through AccessTokenManager.fetch, then writes data through one generated API and reads it
 * back. tearDown stops Backend and clears the property, so no test sees another's server.
 */
package network

import android.content.Context
import api.adapters.DateFormatConverterFactory
import app.auth.AccessTokenManager
import app.auth.ClientCredentials
import app.auth.UserManagerV2
import auth.AuthInterceptor
import auth.TokenAuthenticator
import backend.Backend
import dk.ralledex.app.common.injection.modules.DispatcherModule
import dk.ralledex.app.common.injection.modules.NetV3Module
import dk.taltaren.sdk.api.v3.apis.AddressApi
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.CreateBookingRequest
import dk.taltaren.sdk.api.v3.models.PaymentTypeModel
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.taltaren.sdk.api.v3.models.UpdateUserProfileRequest
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import lifecycle.ActivityLifecycleHandler
import model.AccountType
import model.Language
import model.PaymentType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

// The app's v3 stack, put together as NetV3Module provides it, against the back-end stand-in on localhost.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V3StackTest {
    /**
     * The same instance goes to AuthInterceptor and TokenAuthenticator in setUp, so whatever a
     * test's fetch stores is what the v3 client's interceptor and authenticator are given.
     */
    private lateinit var tokens: AccessTokenManager
    private lateinit var addressApi: AddressApi
    private lateinit var bookingApi: BookingApi
    private lateinit var userApi: UserApi

    @Before
    fun setUp() {
        // The property is set before any NetV3Module provider runs in this method, and tearDown
        // removes it again.
        System.setProperty("backend.url", Backend.start(0))
        val context: Context = RuntimeEnvironment.getApplication()
        val moshi = NetV3Module.provideMoshi()
        // The !! makes setUp fail at once if provideDateFormat yields null, rather than later
        // inside a converter.
        val converter = NetV3Module.converterFactory(moshi, DateFormatConverterFactory(NetV3Module.provideDateFormat()!!))
        val baseUrl = NetV3Module.provideV3BaseUrl()
        val dispatchers = DispatcherModule.provideAppDispatchers()
        val userBlocked = NetV3Module.provideUserBlocked(ActivityLifecycleHandler(), context)
        // Declared before it can be built because of a cycle: UserManagerV2 needs a UserApi
        // provider, the token manager needs UserManagerV2, the client needs the token manager, and
        // Retrofit needs the client. The Provider lambda reads retrofit only when invoked, so
        // calling it before it is set further down would throw
        // UninitializedPropertyAccessException.
        lateinit var retrofit: Retrofit
        val profiles = UserManagerV2(NetV3Module.provideReflectMoshi(), context, Provider { NetV3Module.provideUserApi(retrofit) }, dispatchers)
        // The authentication Retrofit is built from its own plain OkHttpClient.Builder, not from
        // the v3 client below. So it is not handed AuthInterceptor or TokenAuthenticator.
        val authApi = NetV3Module.provideAuthClient(NetV3Module.provideAuthenticationRetrofit(converter, OkHttpClient.Builder(), baseUrl))
        // The credentials and preferences AppModule/DataModule give (both wait for App to compile).
        tokens = AccessTokenManager(authApi, profiles, dispatchers, context.getSharedPreferences("tokens", Context.MODE_PRIVATE),
            moshi, userBlocked, ClientCredentials("CLIENT_ID", "CLIENT_SECRET"))
        // The v3 client wraps the token manager twice, as interceptor and as authenticator, and
        // adds this package's AcceptLanguageHeaderInterceptor.
        val client = NetV3Module.provideV3HttpClient(OkHttpClient.Builder(), AuthInterceptor(tokens),
            TokenAuthenticator(tokens, userBlocked), AcceptLanguageHeaderInterceptor())
        retrofit = NetV3Module.provideV3Retrofit(converter, client, baseUrl)
        addressApi = NetV3Module.provideAddressApi(retrofit)
        bookingApi = NetV3Module.provideBookingApi(retrofit)
        userApi = NetV3Module.provideUserApi(retrofit)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun bookingIsWrittenAndReadBack() = runBlocking {
        // Every test starts with the argument-less fetch and asserts Success, so a token failure
        // shows up here instead of as a failed API call further on.
        assertTrue(tokens.fetch() is AccessTokenManager.TokenResult.Success)
        // Two nearby-address lookups at different coordinates give the pickup and the destination.
        // body()!! and first() throw when there is no body or the list is empty, and that fails
        // the test.
        val pickup = addressApi.addressGetNearbyAddress(55.6761, 12.5683, false, 100).body()!!.first()
        val destination = addressApi.addressGetNearbyAddress(55.6180, 12.6508, true, 100).body()!!.first()

        // The jobId of the created booking is the key for the read-back; the payment, vehicle
        // type, name and both address ids sent here are compared below.
        val created = bookingApi.bookingCreateBooking(
            CreateBookingRequest(
                pickupAddressId = pickup.addressId!!,
                appBuildNumber = 1405,
                bookingToken = "booking-1",
                payment = PaymentTypeModel(PaymentType.CASH),
                vehicleType = 7,
                passengerCount = 2,
                passengerName = "Ida",
                setDownAddressId = destination.addressId
            )
        ).body()!!

        // The stored booking is read by jobId. A converter that drops or renames any of the
        // compared fields makes one of these asserts fail.
        val read = bookingApi.bookingGetBooking(created.jobId!!).body()!!
        assertEquals(created.jobId, read.jobId)
        assertEquals(pickup.addressId, read.pickupAddress?.addressId)
        assertEquals(destination.addressId, read.destinationAddress?.addressId)
        assertEquals("Ida", read.passengerName)
        assertEquals(PaymentType.CASH, read.paymentType)
        assertEquals(7, read.vehicleType)
    }

    @Test
    fun profileIsWrittenAndReadBack() = runBlocking {
        assertTrue(tokens.fetch() is AccessTokenManager.TokenResult.Success)
        // The request spells the field surName while the profile read back has surname, so this
        // round trip covers both mappings.
        val update = UpdateUserProfileRequest(firstName = "Ida", surName = "Hansen", languageCode = Language.EN, marketingPermission = true)
        assertTrue(userApi.userUpdateUserProfile(update).isSuccessful)

        val profile = userApi.userGetUserProfile().body()!!
        assertEquals("Ida", profile.firstName)
        assertEquals("Hansen", profile.surname)
        assertEquals(Language.EN, profile.languageCode)
        assertEquals(true, profile.marketingPermission)
        // Updating names and permissions leaves the role of the account that the argument-less
        // fetch created as ANONYMOUS.
        assertEquals(AccountType.ANONYMOUS, profile.userRole)
    }

    @Test
    fun phoneIsVerifiedWithTheTextedCodeOnly() = runBlocking {
        assertTrue(tokens.fetch() is AccessTokenManager.TokenResult.Success)
        val phone = PhoneModel(45, 12345678)
        assertTrue(userApi.userSendVerificationCode(SendVerificationCodeRequest(phone, resendCode = false)).isSuccessful)
        // The code is everything after the first ": " in the last text Backend recorded for the
        // number; for example "Your code: 4821" gives "4821".
        val code = Backend.lastMessageTo("+45 12345678").substringAfter(": ")

        // The wrong code is 1111 when the real one is 0000 and 0000 otherwise, so it always
        // differs from the real code. It must be refused before the real code is accepted and the
        // number appears on the profile.
        assertFalse(userApi.userValidateVerificationCode(if (code == "0000") "1111" else "0000", phone).isSuccessful)
        assertTrue(userApi.userValidateVerificationCode(code, phone).isSuccessful)
        assertEquals(12345678L, userApi.userGetUserProfile().body()!!.phone?.number)
    }

    @Test
    fun wrongPasswordKeepsTheTokenAndSaysWhy() = runBlocking {
        assertTrue(tokens.fetch() is AccessTokenManager.TokenResult.Success)
        // The token kept after the anonymous fetch is compared after the failed sign-in, to show
        // that it was not replaced or cleared.
        val anonymous = tokens.getStoredAccessToken()

        val result = tokens.fetch("nobody@example.dk", "wrong")

        // The cast throws ClassCastException if fetch returned anything but Failed, which also
        // fails the test; the message text must match exactly.
        assertEquals("The user name or password is incorrect", (result as AccessTokenManager.TokenResult.Failed).message)
        assertEquals(anonymous, tokens.getStoredAccessToken())
    }
}
