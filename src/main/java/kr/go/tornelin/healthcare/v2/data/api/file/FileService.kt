/*
 * Declares Retrofit calls for requesting an upload address by type and for sending a raw request
 * body with PUT.
 */
package kr.go.tornelin.healthcare.v2.data.api.file

import kr.go.tornelin.healthcare.v2.data.model.file.UploadImageResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface FileService {
    @GET("v1/file/upload-url")
    suspend fun getUploadUrl(@Query("type") type: String): Result<UploadImageResponse>

    /**
     * No path is given, so the request goes to url as passed, and an absolute url replaces the
     * base URL.
     */
    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body body: RequestBody
    ): Result<Unit>
}
