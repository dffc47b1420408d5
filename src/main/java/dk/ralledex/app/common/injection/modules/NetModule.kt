/*
 * Assembles the Gson-based API stack. It builds a Gson instance with a fixed date pattern and a
 * PickState adapter, and an OkHttp builder with 40-second timeouts that provideHttpClient
 * completes with the error-response interceptor. A Retrofit BackendService sits on top of that
 * client and Gson instance. Logging and Chucker interceptors are also provided here.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import app.auth.PickState
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import converters.ApiConverterFactory
import dk.taltaren.sdk.api.backend.BackendService
import dk.taltaren.sdk.utils.PaymentTypeAdapter
import dk.ralledex.app.App
import auth.ErrorResponseInterceptor
import auth.ApplicationContextHolder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetModule {
    // ===== API
    internal fun provideBackendService(client: OkHttpClient, gson: Gson): BackendService {
        val retrofit = Retrofit.Builder()
            // The system property "backend.url" (a root URL ending in "/") points both stacks at another
            // host, e.g. the back-end stand-in; without it the app's own host is used.
            .baseUrl(System.getProperty("backend.url") ?: "https://apprest.example/")
            .addConverterFactory(ApiConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
        return retrofit.create(BackendService::class.java)
    }

    internal fun provideMockApiCallService(app: App): ApplicationContextHolder {
        return ApplicationContextHolder(app)
    }
    // ===== API

    // ===== LOGGER
    internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // BODY logs request and response lines, headers and full bodies.
        logging.level = HttpLoggingInterceptor.Level.BODY

        return logging
    }

    internal fun provideChuck(context: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(context).build()
    }
    // ===== LOGGER

    // ===== Networking
    internal fun providesGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .registerTypeAdapter(PickState::class.java, PaymentTypeAdapter())
            .create()
    }

    internal fun provideCleanHttpClientBuilder(
            loggingInterceptor: HttpLoggingInterceptor,
            chuckInterceptor: ChuckerInterceptor): OkHttpClient.Builder {

        val builder = OkHttpClient.Builder()

        // Only the connect and read timeouts change; the write timeout stays at OkHttp's default.
        builder.connectTimeout(40, TimeUnit.SECONDS)
        builder.readTimeout(40, TimeUnit.SECONDS)

        return builder
    }

    internal fun provideHttpClient(clientBuilder: OkHttpClient.Builder, interceptor: ErrorResponseInterceptor): OkHttpClient {

        // Interceptors run in the order added, so this one sees each request after any
        // interceptors already on the builder.
        clientBuilder.addInterceptor(interceptor)

        return clientBuilder.build()
    }
    // ===== Networking
}
