/*
 * Declares the Retrofit calls for the user's account: anonymous, audit, regular and migration
 * sign-in, sign-up, logout and withdrawal. It also covers profile, nickname and push settings, the
 * FCM token, points and referrals, step upload, and a raw image upload. Relative paths resolve
 * against the Retrofit base URL, most under v1 but app-download and migration without it. Every
 * call is a suspend function returning Result, with Result<Unit> where no response body is read.
 */
package kr.go.tornelin.healthcare.v2.data.api.auth

import kr.go.tornelin.healthcare.v2.data.model.auth.request.AnonymousSignInRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.EditProfileRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.UserReferralCodeRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.UserSignInRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.UserSignUpRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.response.AnonymousSignInResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.EditProfileOutputResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.NicknameAvailableResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.RejoinRestrictPeriodResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.UserSignInResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.UserSignUpResponse
import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutStepData
import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutUserNicknameData
import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutUserProfileData
import kr.go.tornelin.healthcare.v2.data.model.profile.response.ResponsePutUserProfile
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponsePointData
import kr.go.tornelin.healthcare.v2.data.model.user.ReferralPointResponse
import kr.go.tornelin.healthcare.v2.data.model.user.request.FcmTokenRequest
import kr.go.tornelin.healthcare.v2.data.model.user.request.MigrationRequest
import kr.go.tornelin.healthcare.v2.data.model.user.response.ResponsePoint
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserPushReceiveRequest
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserPushReceiveResponse
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface UserAPI {
    @POST("v1/auth/anonymous")
    suspend fun postAnonymousSignIn(
        @Body body: AnonymousSignInRequest
    ): Result<AnonymousSignInResponse>

    @POST("v1/auth/signup")
    suspend fun postSignUp(
        @Body body: UserSignUpRequest
    ): Result<UserSignUpResponse>

    @FormUrlEncoded
    @POST("v1/auth/android-app-audit")
    suspend fun postAuditSignIn(
        @Field("id") id: String,
        @Field("password") password: String,
    ): Result<UserSignInResponse>

    /**
     * Regular sign-in takes a body object, unlike the form-encoded audit route above.
     */
    @POST("v1/auth/sign-in")
    suspend fun postSignIn(
        @Body body: UserSignInRequest
    ): Result<UserSignInResponse>

    @GET("v1/auth/logout")
    suspend fun getLogout(): Result<Unit>

    /**
     * Form-encoded with a single type field, and no response body is read.
     */
    @FormUrlEncoded
    @POST("app-download")
    suspend fun postAppDownload(
        @Field("type") type: String,
    ): Result<Unit>

    /**
     * Returns the same UserSignInResponse type as the sign-in calls.
     */
    @POST("migration")
    suspend fun postMigration(
        @Body body: MigrationRequest
    ): Result<UserSignInResponse>

    @GET("v1/users/me")
    suspend fun getUser(
    ): Result<UserResponse>

    @POST("v1/users/me/active")
    suspend fun postUserActive(
    ): Result<Unit>

    /**
     * Sends a DELETE on the user itself, with no body sent or read.
     */
    @DELETE("v1/users/me")
    suspend fun withdraw(): Result<Unit>

    @GET("v1/users/me/push-receive")
    suspend fun getPushReceive(): Result<UserPushReceiveResponse>

    @PUT("v1/users/me/fcm-token")
    suspend fun putFcmToken(
        @Body body: FcmTokenRequest
    ): Result<Unit>

    /**
     * Uses the same path as getPushReceive, and returns the same UserPushReceiveResponse type.
     */
    @PUT("v1/users/me/push-receive")
    suspend fun putPushReceive(
        @Body request: UserPushReceiveRequest
    ): Result<UserPushReceiveResponse>

    /**
     * putProfile, putUserProfileUpdate and putUserNicknameUpdate all PUT to this path and differ
     * only in their request and response types.
     */
    @PUT("v1/users/me/profile")
    suspend fun putProfile(
        @Body request: EditProfileRequest
    ): Result<EditProfileOutputResponse>

    @GET("v1/point")
    suspend fun getPoint(): Result<ResponsePoint>

    @POST("v1/users/me/referral-code")
    suspend fun postReferralCode(
        @Body body: UserReferralCodeRequest
    ): Result<Unit>

    /**
     * The type defaults to REFERRAL, so callers that omit it query referral points.
     */
    @GET("v1/points/receivable")
    suspend fun getReferralReceivablePoint(
        @Query("type") type: String = "REFERRAL"
    ): Result<ReferralPointResponse>

    /**
     * Retrofit omits any query parameter whose value is null, so passing null for pointType or for
     * either date drops that filter from the URL.
     */
    @GET("v1/point/logs")
    suspend fun getPointLogs(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pointType") pointType: String?,
        @Query("startDateAt") startDateAt: String?,
        @Query("endDateAt") endDateAt: String?
    ): Result<ResponsePointData>

    @PUT("v1/steps")
    suspend fun putSteps(
        @Body body: RequestPutStepData
    ): Result<Unit>

    @GET("v1/users/me/rejoin-restrict-period")
    suspend fun getRejoinRestrictPeriod(): Result<RejoinRestrictPeriodResponse>

    @GET("v1/users/me/nickname/availability")
    suspend fun getNicknameAvailability(@Query("nickname") nickname: String): Result<NicknameAvailableResponse>

    @PUT("v1/users/me/profile")
    suspend fun putUserProfileUpdate(@Body body: RequestPutUserProfileData): Result<ResponsePutUserProfile>

    @PUT
    suspend fun uploadImageFile(
        @Url url: String,
        @Body body: RequestBody
    ): Result<Unit>

    @PUT("v1/users/me/profile")
    suspend fun putUserNicknameUpdate(
        @Body body: RequestPutUserNicknameData
    ): Result<ResponsePutUserProfile>
}
