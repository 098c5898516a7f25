package kr.go.tornelin.healthcare.v2.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.config.ServerModeConfig
import kr.go.tornelin.healthcare.v2.core.network.intercepter.HttpMethodOverrideInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit for the app's REST server at [ServerModeConfig.baseUrl]. With [tokenEnable] the stored
 * TOKEN goes along as a bearer token. Service functions return Result (ResultCallAdapterFactory).
 */
object NetworkModule {
    private val gson: Gson = GsonBuilder().create()

    fun getRetrofit(tokenEnable: Boolean = true): Retrofit = build(tokenEnable, gson)

    /** Like getRetrofit(), but null fields are sent as null rather than left out. */
    fun getNullRetrofit(): Retrofit = build(true, GsonBuilder().serializeNulls().create())

    private fun build(tokenEnable: Boolean, gson: Gson): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor(HttpMethodOverrideInterceptor())
        if (tokenEnable) {
            client.addInterceptor { chain ->
                val token = AppPreference.getString(AppPreference.TOKEN)
                val request = chain.request()
                chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
            }
        }
        return Retrofit.Builder()
            .baseUrl(ServerModeConfig.baseUrl)
            .client(client.build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
