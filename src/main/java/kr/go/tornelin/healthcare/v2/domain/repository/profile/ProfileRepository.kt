/*
 * Covers profile image upload, profile and nickname updates, point policy, paged point logs and
 * step submission. Image upload is split: getImageUploadUrl returns a UserProfileImageUpload for a
 * type string, and uploadImageFile separately sends an OkHttp RequestBody to a given url.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.profile

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.Step
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileData
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileNickname
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfile
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfileImageUpload
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserPoint
import okhttp3.RequestBody

interface ProfileRepository {
    suspend fun getImageUploadUrl(type: String): Result<UserProfileImageUpload>
    suspend fun uploadImageFile(url: String, body: RequestBody): Result<Unit>
    /**
     * Both profile updates return a UserProfile in the Result, so callers can refresh state from
     * the response.
     */
    suspend fun putUserProfileUpdate(userProfileData: UserProfileData): Result<UserProfile>

    suspend fun getPointPolicy(): Result<String>

    /**
     * Unlike the other paging streams here, this one is a suspend call that returns a Flow; both
     * dates may be null, and a null callback skips receiving the UserPoint value.
     */
    suspend fun getPointLogs(
        pointType: PointLogType,
        startDateAt: String?,
        endDateAt: String?,
        onUserPointLogLoaded: ((UserPoint) -> Unit)?
    ): Flow<PagingData<PointLogItem>>

    suspend fun putUserNicknameUpdate(userProfileNickname: UserProfileNickname): Result<UserProfile>

    suspend fun putUserSteps(request: Step): Result<Unit>
}
