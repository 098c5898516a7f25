package kr.go.tornelin.healthcare.v2.domain.repository.user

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

/**
 * 사용자 도메인 레포지토리 인터페이스
 *
 * 사용자 관련한 데이터를 가져오고, 서버와 동기화하는 역할을 한다.
 */
interface UserRepository {

    /**
     * 회원가입 기능
     *
     * @param input [UserSignUpInput]
     * @return [UserSignUpOutput]
     */
    suspend fun signUp(input: UserSignUpInput): Result<UserSignUpOutput>

    /**
     * 로그인 기능
     *
     * @param input [UserSignInInput]
     * @return [UserSignInOutput]
     */
    suspend fun signIn(input: UserSignInInput): Result<UserSignInOutput>

    /**
     * 로그아웃 API
     * 서버에 로그아웃 요청.
     */
    suspend fun logout(): Result<Unit>

    /**
     * 감사팀용 로그인 API
     *
     * @param id 아이디
     * @param password 패스워드
     * @return [UserSignInOutput]
     */
    suspend fun signInAudit(id: String, password: String): Result<UserSignInOutput>


    /**
     * 회원탈퇴 API
     * 서버에 회원 탈퇴 요청.
     */
    suspend fun withdrawUser(): Result<Unit>

    /**
     * 회원 탈퇴 후 재가입까지 걸리는 기간을 가져오는 기능
     *
     * @return Result<[RejoinRestrictPeriod]> 성공/실패 관련한 Result 객체와 정보를 반환
     */
    suspend fun getRejoinRestrictPeriod(): Result<RejoinRestrictPeriod>

    /**
     * 사용자 닉네임 중복 여부를 확인하는 기능.
     *
     * @return Result<[NicknameAvailable]> 성공/실패 관련한 Result 객체와 정보를 반환
     */
    suspend fun getUserNicknameAvailable(nickName: String): Result<NicknameAvailable>

    /**
     * 사용자의 정보를 수정하는 기능
     *
     * @param editProfileInput 수정된 프로필 정보
     *
     * @return Result<[EditProfileOutput]> 성공/실패 관련한 Result 객체와 정보를 반환
     */
    suspend fun editProfile(editProfileInput: EditProfileInput): Result<EditProfileOutput>


    /**
     * 사용자의 추천인 포인트 정보를 가져오는 기능
     *
     * @return Result<[Int]> 성공/실패 관련한 Result 객체와 포인트를 반환
     */
    suspend fun getReferralPoint(): Result<Int?>

    /**
     * Reads the point once as a Result. UserPointRepository exposes a point as a StateFlow
     * instead, so the two are kept in sync only by their callers.
     */
    suspend fun getUserPoint(): Result<Point>
    /**
     * Reads the push receive setting stored on the server.
     */
    suspend fun getUserPushReceive(): Result<UserPushReceiveOutput>
    /**
     * Sends the new push receive flag. The result has the same type as getUserPushReceive, so a
     * caller can treat either result the same way when updating the setting shown to the user.
     */
    suspend fun setUserPushReceive(pushReceive: Boolean): Result<UserPushReceiveOutput>

    /**
     * FCM 토큰을 업데이트 하는 기능
     *
     * @param fcmToken fcm 토큰
     *
     * @return Result<[Unit]> 성공/실패 관련한 Result 객체를 반환
     */
    suspend fun updateFcmToken(fcmToken: String): Result<Unit>

    /**
     * 다운로드 저장 api
     * 다운로드 시그널을 서버에 알린다.
     */
    suspend fun postAppDownload()

    /**
     * Reports user activity to the server. Like postAppDownload, it returns no Result. A failure
     * is therefore not passed back through the return value, and the caller cannot tell from the
     * return whether the report reached the server.
     */
    suspend fun postUserActive()

    /**
     * 이전 앱으로 부터 가져온 토큰을 서비스 유저정보로 바꾸는 기능
     *
     * @param input 이전 앱의 유저 토큰
     *
     * @return Result<[UserSignInOutput]> 변환된 로그인 정보
     */
    suspend fun postMigration(input: MigrationInput): Result<UserSignInOutput>

    /**
     * 익명 유저 회원 가입 기능
     *
     * @param input [AnonymousSignInInput]
     * @return [AnonymousSignInOutput]
     */
    suspend fun signInAnonymous(input: AnonymousSignInInput): Result<AnonymousSignInOutput>

    /**
     * 사용자 정보를 가져오는 기능
     *
     * @return Result<[User]> 성공/실패 관련한 Result 객체와 유저 정보를 반환
     */
    suspend fun getUser(): Result<User>
}
