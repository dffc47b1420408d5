/*
 * Builds the Moshi-based v3 API stack. The adapters from provideMoshi feed converterFactory, which
 * joins them with the date converter factory. provideV3Retrofit combines that factory with the v3
 * base URL and with the v3 OkHttp client, which adds the auth header, the token authenticator and
 * the Accept-Language interceptor to the builder it receives. Every v3 API interface except
 * AuthApi is created from that Retrofit. AuthApi comes from a second Retrofit on the same base URL
 * and converter, but its client is built without those additions. The blocked-user handler, a
 * reflection-only Moshi and a date format are provided alongside.
 */
package dk.ralledex.app.common.injection.modules

import api.adapters.CompositeConverterFactory
import api.adapters.DateFormatConverterFactory
import api.adapters.DefaultAdapterFactory
import api.adapters.EnumAdapterFactory
import api.adapters.NullableAnnotationFactory
import android.content.Context
import app.auth.PickState
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dk.taltaren.sdk.api.v3.apis.AddressApi
import dk.taltaren.sdk.api.v3.apis.AuthApi
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.apis.InstantVehicleApi
import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.apis.SurveyApi
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.apis.VehicleApi
import dk.ralledex.app.common.injection.qualifiers.ApiVersion3Qualifier
import dk.ralledex.app.common.injection.qualifiers.Authentication
import dk.ralledex.app.common.injection.qualifiers.Reflect
import lifecycle.ActivityLifecycleHandler
import network.AcceptLanguageHeaderInterceptor
import auth.AuthInterceptor
import auth.TokenAuthenticator
import auth.UserBlocked
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.common.utils.UserBlockedHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Locale

object NetV3Module {

    fun converterFactory(moshi: Moshi, dateConverterFactory: DateFormatConverterFactory): Converter.Factory {
        // Returns one factory combining the date converters and Moshi, so Retrofit is given a
        // single converter source.
        return CompositeConverterFactory(
                dateConverterFactory,
                MoshiConverterFactory.create(moshi)
        )
    }

    fun provideUserBlocked(activityLifeCycleHandler: ActivityLifecycleHandler, context: Context): UserBlocked {
        // The returned handler gets the same ActivityLifecycleHandler type that App registers for
        // activity callbacks.
        return UserBlockedHandler(activityLifeCycleHandler, context)
    }

    // ===== API
    fun provideAddressApi(@ApiVersion3Qualifier retrofit: Retrofit): AddressApi {
        return retrofit.create(AddressApi::class.java)
    }

    @ApiVersion3Qualifier
    fun provideV3BaseUrl(): String {
        // Retrofit's baseUrl must end in "/", or build() throws IllegalArgumentException. Endpoint
        // paths that start with "/" drop the v3 segment.
        // The system property "backend.url" (see NetModule) moves the v3 base below another root.
        return System.getProperty("backend.url")?.let { it + "apiv3/" } ?: "https://apprest.example/apiv3/"
    }

    @ApiVersion3Qualifier
    internal fun provideV3HttpClient(
            clientBuilder: OkHttpClient.Builder,
            authHeaderInterceptor: AuthInterceptor,
            tokenAuthenticator: TokenAuthenticator,
            acceptLanguageHeaderInterceptor: AcceptLanguageHeaderInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added, so the auth header is set before the
        // Accept-Language header. OkHttp calls the authenticator only when a response is 401, and
        // it may return a retried request.
        clientBuilder.addInterceptor(authHeaderInterceptor)
        clientBuilder.authenticator(tokenAuthenticator)
        clientBuilder.addInterceptor(acceptLanguageHeaderInterceptor)

        // The passed builder keeps these additions after build(), so any later build from the same
        // instance carries them too.
        return clientBuilder.build()
    }

    @ApiVersion3Qualifier
    fun provideV3Retrofit(converterFactory: Converter.Factory, @ApiVersion3Qualifier okHttpClient: OkHttpClient, @ApiVersion3Qualifier baseUrl: String): Retrofit {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .build()
    }

    fun provideBookingApi(@ApiVersion3Qualifier retrofit: Retrofit): BookingApi {
        return retrofit.create(BookingApi::class.java)
    }

    fun provideVehicleApi(@ApiVersion3Qualifier retrofit: Retrofit): VehicleApi {
        return retrofit.create(VehicleApi::class.java)
    }

    fun providePaymentApi(@ApiVersion3Qualifier retrofit: Retrofit): PaymentApi {
        return retrofit.create(PaymentApi::class.java)
    }

    fun provideInstantVehicleApi(@ApiVersion3Qualifier retrofit: Retrofit): InstantVehicleApi {
        return retrofit.create(InstantVehicleApi::class.java)
    }

    fun provideSurveyApi(@ApiVersion3Qualifier retrofit: Retrofit): SurveyApi {
        return retrofit.create(SurveyApi::class.java)
    }

    fun provideUserApi(@ApiVersion3Qualifier retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Authentication
    fun provideAuthenticationRetrofit(converterFactory: Converter.Factory, clientBuilder: OkHttpClient.Builder, @ApiVersion3Qualifier baseUrl: String): Retrofit {
        return Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .build()
    }

    fun provideAuthClient(@Authentication retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }
    // ===== API

    @Reflect
    fun provideReflectMoshi(): Moshi {
        return Moshi.Builder()
                .add(DefaultAdapterFactory())
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }

    fun provideMoshi(): Moshi {
        // The polymorphic adapter reads the "paymentType" label to choose a subtype: for example,
        // "cash" yields IdleState and "mobilePay" yields EmptyState. With no default set, an
        // unregistered label fails parsing. These labels and this key differ from those
        // PaymentTypeAdapter uses with Gson.
        val polymorphicFactory = PolymorphicJsonAdapterFactory.of(PickState::class.java, "paymentType")
                .withSubtype(PickState.PickedCard::class.java, "pickedCard")
                .withSubtype(PickState.IdleState::class.java, "cash")
                .withSubtype(PickState.EmptyState::class.java, "mobilePay")
                .withSubtype(PickState.PickedAccount::class.java, "digitalCard")
        return Moshi.Builder()
                .add(ZonedDateTime::class.java, ZonedDateTimeJsonAdapter())
                .add(NullableAnnotationFactory())
                .add(DefaultAdapterFactory())
                .add(EnumAdapterFactory())
                .add(polymorphicFactory)
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }

    fun provideDateFormat(): DateFormat? {
        // Z parses and writes a numeric offset such as +0100, and the fixed locale keeps the
        // output independent of the device language.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMAN)
    }
}
