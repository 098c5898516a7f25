/*
 * Implements ProfileRepository by calling Retrofit services obtained from NetworkModule and
 * converting their responses into domain models. Each call returns a Result, and map converts only
 * a successful value; a failure is passed through unchanged. The Retrofit instance differs by
 * call: the default, the one from getRetrofit(false), or the one from getNullRetrofit. Point logs
 * are the exception: they are paged through a Pager whose sources all read from one shared
 * ProfileDataSource.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.auth.UserAPI
import kr.go.tornelin.healthcare.v2.data.api.file.FileService
import kr.go.tornelin.healthcare.v2.data.api.point.PointService
import kr.go.tornelin.healthcare.v2.data.datasource.profile.PointLogPagingSource
import kr.go.tornelin.healthcare.v2.data.datasource.profile.ProfileDataSource
import kr.go.tornelin.healthcare.v2.data.datasource.profile.ProfileDataSourceImpl
import kr.go.tornelin.healthcare.v2.data.model.file.toUserProfileImageUpload
import kr.go.tornelin.healthcare.v2.data.model.profile.response.toUserProfile
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.Step
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileData
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileNickname
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.toRequestPutStepData
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.toRequestPutUserNicknameData
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.toRequestPutUserProfileData
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfile
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfileImageUpload
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserPoint
import kr.go.tornelin.healthcare.v2.domain.repository.profile.ProfileRepository
import okhttp3.RequestBody
import retrofit2.Retrofit

class ProfileRepositoryImpl : ProfileRepository {
    /**
     * Built once, when the repository is constructed. The other methods build their service object
     * again on every call.
     */
    private val pointService = NetworkModule.getRetrofit().createForResult(PointService::class.java)
    /**
     * The one data source handed to every PointLogPagingSource the pager creates, so all pages
     * read through the same instance.
     */
    private val profileDataSource: ProfileDataSource = ProfileDataSourceImpl()

    private fun getRetrofit(): Retrofit {
        return NetworkModule.getRetrofit()
    }

    /**
     * Passes false to NetworkModule.getRetrofit. Only uploadImageFile uses this instance.
     */
    private fun getNotTokenRetrofit(): Retrofit {
        return NetworkModule.getRetrofit(false)
    }

    private fun getNullRetrofit(): Retrofit {
        return NetworkModule.getNullRetrofit()
    }

    /**
     * Get user profile image upload url
     */
    override suspend fun getImageUploadUrl(type: String): Result<UserProfileImageUpload> {
        // Maps the file service response to UserProfileImageUpload; its url is what
        // uploadImageFile later receives.
        return getRetrofit().createForResult(FileService::class.java).getUploadUrl(type).map {
            it.toUserProfileImageUpload()
        }
    }

    /**
     * PUT user profile image file (Already get upload url completed)
     */
    override suspend fun uploadImageFile(url: String, body: RequestBody): Result<Unit> {
        // The Result from UserAPI is returned as is, with no mapping, since the call yields Unit.
        return getNotTokenRetrofit().createForResult(UserAPI::class.java).uploadImageFile(url, body)
    }

    /**
     * PUT user nickname update
     */
    override suspend fun putUserNicknameUpdate(userProfileNickname: UserProfileNickname): Result<UserProfile> {
        return getRetrofit().createForResult(UserAPI::class.java)
            .putUserNicknameUpdate(userProfileNickname.toRequestPutUserNicknameData()).map {
                it.toUserProfile()
            }
    }

    /**
     * PUT user profile info update
     */
    override suspend fun putUserProfileUpdate(userProfileData: UserProfileData): Result<UserProfile> {
        // Unlike the nickname update, this call goes through getNullRetrofit, yet both map the
        // response to UserProfile the same way.
        return getNullRetrofit().createForResult(UserAPI::class.java)
            .putUserProfileUpdate(userProfileData.toRequestPutUserProfileData()).map {
                it.toUserProfile()
            }
    }

    /**
     * 특정 날짜 이후에 적립 포인트 리스트 조회
     */
    override suspend fun getPointLogs(
        pointType: PointLogType,
        startDateAt: String?,
        endDateAt: String?,
        onUserPointLogLoaded: ((UserPoint) -> Unit)?
    ): Flow<PagingData<PointLogItem>> {
        // The factory lambda runs again each time the paging data is invalidated, so every refresh
        // gets a fresh PointLogPagingSource. A null callback becomes an empty lambda, so the
        // source always receives a function. Nothing is fetched until the returned flow is
        // collected. Each page requests DEFAULT_PAGER_SIZE items, and with placeholders off,
        // unloaded items are not counted in the list.
        return Pager(
            config = PagingConfig(pageSize = PointLogPagingSource.DEFAULT_PAGER_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                PointLogPagingSource(
                    profileDataSource,
                    pointType,
                    startDateAt,
                    endDateAt,
                    onUserPointLogLoaded ?: {}
                )
            }
        ).flow
    }

    /**
     * 포인트 정책 조회
     */
    override suspend fun getPointPolicy(): Result<String> {
        // Only the expirePolicy field of the response is kept; a failed call yields a failed
        // Result instead.
        return pointService.getPointPolicy().map {
            it.expirePolicy
        }
    }

    /**
     * PUT user steps update
     */
    override suspend fun putUserSteps(request: Step): Result<Unit> {
        // Converts the Step into the request body; the Unit Result from the API is returned
        // unchanged.
        return getRetrofit().createForResult(UserAPI::class.java)
            .putSteps(request.toRequestPutStepData())
    }
}
