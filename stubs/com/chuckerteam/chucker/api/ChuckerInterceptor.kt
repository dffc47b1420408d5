package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stand-in for the Chucker HTTP inspector, which is not served here: the app builds it (NetModule)
 * but adds it to no client. It passes every call through unchanged and records nothing.
 */
class ChuckerInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun build(): ChuckerInterceptor = ChuckerInterceptor()
    }
}
