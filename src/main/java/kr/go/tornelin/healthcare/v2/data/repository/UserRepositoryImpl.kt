package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.auth.UserAPI
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toAnonymousSignInRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toEditProfileRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toUserSignInRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toUserSignUpRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.response.AnonymousSignInResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.NicknameAvailableResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.RejoinRestrictPeriodResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.UserSignInResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.UserSignUpResponse
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toAnonymousSignInOutput
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toDomain
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toRejoinRestrictPeriod
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toUserSignInOutput
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toUserSignUpOutput
import kr.go.tornelin.healthcare.v2.data.model.user.ReferralPointResponse
import kr.go.tornelin.healthcare.v2.data.model.user.request.FcmTokenRequest
import kr.go.tornelin.healthcare.v2.data.model.user.request.toMigrationRequest
import kr.go.tornelin.healthcare.v2.data.model.user.response.ResponsePoint
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserPushReceiveRequest
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserPushReceiveResponse
import kr.go.tornelin.healthcare.v2.data.model.user.response.UserResponse
import kr.go.tornelin.healthcare.v2.data.model.user.response.toDomain
import kr.go.tornelin.healthcare.v2.data.model.user.response.toPoint
import kr.go.tornelin.healthcare.v2.data.model.user.response.toUserPushReceiveOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.AnonymousSignInInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.EditProfileOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.MigrationInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignInInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignUpInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.AnonymousSignInOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.EditProfileInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.NicknameAvailable
import kr.go.tornelin.healthcare.v2.domain.model.user.response.Point
import kr.go.tornelin.healthcare.v2.domain.model.user.response.RejoinRestrictPeriod
import kr.go.tornelin.healthcare.v2.domain.model.user.response.User
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserPushReceiveOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignUpOutput
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import timber.log.Timber

/**
 * Every override makes one API call and keeps nothing afterwards, so any instance behaves the same
 * as any other.
 */
class UserRepositoryImpl : UserRepository {

    /**
     * Calls NetworkModule.getRetrofit(false). Nickname checks, sign-up, sign-in, rejoin period,
     * migration and the download report use this variant. No UserAPI is stored, so each repository
     * call fetches one again.
     */
    private fun getUserAPI(): UserAPI {
        return NetworkModule
            .getRetrofit(false)
            .createForResult(UserAPI::class.java)
    }
    /**
     * Differs from getUserAPI only in calling getRetrofit with its default argument. Profile,
     * points, push settings, FCM token, logout, withdrawal and the activity report use this
     * variant.
     */
    private fun getUserAPIWithToken(): UserAPI {
        return NetworkModule
            .getRetrofit()
            .createForResult(UserAPI::class.java)
    }
    /**
     * Result.fold does not catch, so an exception thrown by toNicknameAvailable reaches the caller
     * directly instead of becoming a failed Result. The same holds for every mapping fold below.
     */
    override suspend fun getUserNicknameAvailable(nickName: String): Result<NicknameAvailable> {
        return getUserAPI()
            .getNicknameAvailability(nickName)
            .fold(
                onSuccess = { value: NicknameAvailableResponse ->
                    Result.success(value.toNicknameAvailable())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * The request body comes from toUserSignUpRequest, and the reply is mapped with
     * toUserSignUpOutput.
     */
    override suspend fun signUp(input: UserSignUpInput): Result<UserSignUpOutput> {
        return getUserAPI()
            .postSignUp(input.toUserSignUpRequest())
            .fold(
                onSuccess = { value: UserSignUpResponse ->
                    Result.success(value.toUserSignUpOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    override suspend fun signIn(input: UserSignInInput): Result<UserSignInOutput> {
        return getUserAPI()
            .postSignIn(input.toUserSignInRequest())
            .fold(
                onSuccess = { value: UserSignInResponse ->
                    Result.success(value.toUserSignInOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * Anonymous sign-in uses the same API variant as a regular sign-in but maps to its own output
     * type.
     */
    override suspend fun signInAnonymous(input: AnonymousSignInInput): Result<AnonymousSignInOutput> {
        return getUserAPI()
            .postAnonymousSignIn(input.toAnonymousSignInRequest())
            .fold(
                onSuccess = { value: AnonymousSignInResponse ->
                    Result.success(value.toAnonymousSignInOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * The id and password go straight to the API with no request mapper. The reply is mapped to
     * the same UserSignInOutput that signIn returns.
     */
    override suspend fun signInAudit(id: String, password: String): Result<UserSignInOutput> {
        return getUserAPI()
            .postAuditSignIn(id, password)
            .fold(
                onSuccess = { value: UserSignInResponse ->
                    Result.success(value.toUserSignInOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    override suspend fun getUser(): Result<User> {
        return getUserAPIWithToken().getUser()
            .fold(
                onSuccess = { value: UserResponse ->
                    Result.success(value.toDomain())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * Hands back the API Result as is. There is no body to map, so a success carries Unit.
     */
    override suspend fun withdrawUser(): Result<Unit> {
        return getUserAPIWithToken().withdraw()
    }

    /**
     * Goes through getUserAPI, like the sign-up flow. The reply is mapped by
     * toRejoinRestrictPeriod.
     */
    override suspend fun getRejoinRestrictPeriod(): Result<RejoinRestrictPeriod> {
        return getUserAPI()
            .getRejoinRestrictPeriod()
            .fold(
                onSuccess = { value: RejoinRestrictPeriodResponse ->
                    Result.success(value.toRejoinRestrictPeriod())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    override suspend fun getUserPoint(): Result<Point> {
        return getUserAPIWithToken()
            .getPoint()
            .fold(
                onSuccess = { value: ResponsePoint ->
                    Result.success(value.toPoint())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    override suspend fun getUserPushReceive(): Result<UserPushReceiveOutput> {
        return getUserAPIWithToken()
            .getPushReceive()
            .fold(
                onSuccess = { value: UserPushReceiveResponse ->
                    Result.success(value.toUserPushReceiveOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * The returned output is mapped from the server's reply, not from the flag that was sent.
     * Callers therefore see the setting the server reports after the update.
     */
    override suspend fun setUserPushReceive(pushReceive: Boolean): Result<UserPushReceiveOutput> {
        return getUserAPIWithToken()
            .putPushReceive(
                UserPushReceiveRequest(pushReceive)
            )
            .fold(
                onSuccess = { value: UserPushReceiveResponse ->
                    Result.success(value.toUserPushReceiveOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * As with withdrawUser and logout, the API Result passes through with no mapping step.
     */
    override suspend fun updateFcmToken(fcmToken: String): Result<Unit> {
        return getUserAPIWithToken()
            .putFcmToken(
                FcmTokenRequest(fcmToken)
            )
    }

    override suspend fun editProfile(editProfileInput: EditProfileInput): Result<EditProfileOutput> {
        return getUserAPIWithToken()
            .putProfile(editProfileInput.toEditProfileRequest())
            .fold(onSuccess = {
                Result.success(it.toDomain())
            }, onFailure = {
                Result.failure(it)
            })
    }

    /**
     * Migration uses getUserAPI and returns the same UserSignInOutput type as a normal sign-in.
     */
    override suspend fun postMigration(input: MigrationInput): Result<UserSignInOutput> {
        return getUserAPI()
            .postMigration(input.toMigrationRequest())
            .fold(
                onSuccess = { value: UserSignInResponse ->
                    Result.success(value.toUserSignInOutput())
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    /**
     * Returns the server's Result unchanged and clears no stored preference itself.
     */
    override suspend fun logout(): Result<Unit> {
        return getUserAPIWithToken()
            .getLogout()
    }

    /**
     * Returns Unit, so a caller cannot see a failure. Errors are only written to CLog.
     */
    override suspend fun postUserActive() {
        val nowTime = Vaild.getNowTime()
        // Report activity only when the stored value differs from the current one
        if (AppPreference.getString("USER_ACTIVE_DATE") == nowTime) {
            // For example, if USER_ACTIVE_DATE holds exactly the string that Vaild.getNowTime()
            // just returned, no request is sent. Any different stored string lets the post go
            // ahead.
            return
        }

        // The marker is written only after a successful post. A failed attempt leaves the old
        // value, so the next call passes the guard and tries again.
        getUserAPIWithToken()
            .postUserActive()
            .apply {
                if (isSuccess) {
                    // Saves the nowTime captured before the request rather than a fresh reading.
                    // The stored marker is therefore the same value that the guard compared.
                    AppPreference.edit().putString(
                        "USER_ACTIVE_DATE", nowTime
                    ).apply()
                }
            }
            .onFailure { error: Throwable ->
                CLog.e(error.stackTraceToString())
            }
    }

    /**
     * Keeps posting on each call until one report succeeds, then returns early for as long as the
     * flag stays true.
     */
    override suspend fun postAppDownload() {
        // The read in the guard and the write after success must use this same key, or the guard
        // would never see the flag.
        val KEY_APP_DOWNLOAD = "APP_DOWNLOAD"
        // The download is reported only until it has succeeded once
        if (AppPreference.getBoolean(KEY_APP_DOWNLOAD, false)) {
            Timber.v("postAppDownload is false")
            return
        }

        // Sends the fixed value "NEW" through getUserAPI. Only isSuccess is checked, and the
        // reply's contents are ignored.
        getUserAPI()
            .postAppDownload("NEW")
            .apply {
                if (isSuccess) {
                    // Setting the flag to true is what stops later calls at the guard. A failure
                    // leaves it false, so the report is sent again next time.
                    AppPreference.edit().putBoolean(
                        KEY_APP_DOWNLOAD, true
                    ).apply()
                }
            }
            .onFailure { error: Throwable ->
                CLog.e(error.stackTraceToString())
            }
    }

    /**
     * A successful reply whose receivablePoint is null becomes 0, so callers cannot tell a missing
     * value from a real zero. Failures keep the same Throwable.
     */
    override suspend fun getReferralPoint(): Result<Int> {
        return getUserAPIWithToken()
            .getReferralReceivablePoint()
            .fold(
                onSuccess = { value: ReferralPointResponse ->
                    Result.success(value.receivablePoint ?: 0)
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }
}
