/*
 * Declares the Retrofit call that sends a store name and an app version as query parameters to the
 * version-check endpoint.
 */
package kr.go.tornelin.healthcare.v2.data.api.app

import kr.go.tornelin.healthcare.v2.data.model.app.AppVersionCheckResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface AppService {
    @GET("v1/app-version/check")
    suspend fun checkAppVersion(
        @Query("store") store: String,
        @Query("version") version: String
    ): Result<AppVersionCheckResponse>
}
