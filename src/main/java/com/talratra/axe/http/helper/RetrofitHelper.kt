package com.talratra.axe.http.helper

import com.talratra.axe.utils.Preference
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit of the app (Gson, RxJava 2, OkHttp). Its base URL is [baseUrl], set by the
 * Application; the stored login token goes with each request as header "token".
 */
object RetrofitHelper {

    private const val TIMEOUT_SECONDS = 15L

    /** Server address; changing it rebuilds the Retrofit on the next getInstance(). */
    @Volatile
    var baseUrl: String = ""
        set(value) {
            synchronized(this) {
                field = value
                retrofit = null
            }
        }

    private var retrofit: Retrofit? = null

    private val token by Preference("token", "")

    fun getInstance(): Retrofit = synchronized(this) {
        retrofit ?: build().also { retrofit = it }
    }

    private fun build(): Retrofit {
        check(baseUrl.isNotEmpty()) { "RetrofitHelper.baseUrl is not set" }
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder()
                val t = token
                if (t.isNotEmpty()) request.header("token", t)
                chain.proceed(request.build())
            })
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
