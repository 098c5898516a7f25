/*
 * Declares the Retrofit calls for citizen verification. One GET reads the current verification
 * status, and two POST routes submit a verification either by registry number or by attachment.
 */
package kr.go.tornelin.healthcare.v2.data.api.auth

import kr.go.tornelin.healthcare.v2.data.model.auth.request.CitizenVerificationWithFileRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.CitizenVerificationWithNumberRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.response.CitizenVerifyResultResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.CitizenVerifyStatusResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CertificationService {

    @GET("v1/citizen-verifications")
    suspend fun getCitizenVerifications(
    ): Result<CitizenVerifyStatusResponse>

    @POST("v1/citizen-verifications/registry-number")
    suspend fun postCitizenVerificationWithNumber(
        @Body request: CitizenVerificationWithNumberRequest
    ): Result<CitizenVerifyResultResponse>

    /**
     * Returns Result<Unit>, so no verification result comes back here; one can only be read from
     * the status through getCitizenVerifications.
     */
    @POST("v1/citizen-verifications/attachment")
    suspend fun postCitizenVerificationWithFile(
        @Body request: CitizenVerificationWithFileRequest
    ): Result<Unit>
}
