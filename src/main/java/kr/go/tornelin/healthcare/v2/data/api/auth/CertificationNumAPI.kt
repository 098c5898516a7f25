/*
 * Declares the two steps of code verification as Retrofit calls. The send-code call posts a
 * SendCodeRequest, and the verify-code call posts a VerifiedCodeRequest; each response comes back
 * wrapped in Result.
 */
package kr.go.tornelin.healthcare.v2.data.api.auth

import kr.go.tornelin.healthcare.v2.data.model.auth.request.SendCodeRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.VerifiedCodeRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.response.SendCodeResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.VerifiedCodeResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface CertificationNumAPI {
    @POST("v1/auth/send-code")
    suspend fun postSendCertificationCode(
        @Body request: SendCodeRequest
    ): Result<SendCodeResponse>

    @POST("v1/auth/verify-code")
    suspend fun postVerificationCode(
        @Body request: VerifiedCodeRequest
    ): Result<VerifiedCodeResponse>
}
