/*
 * Declares the identity-verification calls: sending a text code and checking it, requesting
 * citizen verification either by number or by file, reading the current verification status, and
 * looking up residences. Every method wraps its outcome in Result, so callers handle failure
 * without catching exceptions.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.user

import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithFile
import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithNumber
import kr.go.tornelin.healthcare.v2.domain.model.user.request.SendCodeInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.VerifiedCodeInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.domain.model.user.response.Residences
import kr.go.tornelin.healthcare.v2.domain.model.user.response.SendCodeOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.VerifiedCodeOutput

/**
 * All methods except getResidences are suspend functions, so getResidences can be called outside a
 * coroutine. The number-based request and the status query return a CitizenVerifyStatus, while the
 * file-based request returns only Unit on success.
 */
interface IdentityCertificationRepository {

    /**
     * 문자 인증 요청
     */
    suspend fun sendCertificationCode(sendCodeInput: SendCodeInput): Result<SendCodeOutput>

    /**
     * 전화번호 및 생년월일을 이용해서 서울시민 인증을 요청
     */
    suspend fun sendCitizenVerificationWithNumber(request: CitizenVerificationWithNumber) : Result<CitizenVerifyStatus>

    /**
     * 파일을 통해 서울시민 인증을 요청
     */
    suspend fun sendCitizenVerificationWithFile(request: CitizenVerificationWithFile) : Result<Unit>

    /**
     * 서울시민 인증상태를 확인하는 기능
     */
    suspend fun getCitizenVerifications() : Result<CitizenVerifyStatus>

    /**
     * 거주지 정보를 조회하는 기능
     */
    fun getResidences() : Result<Residences>

    /**
     * 인증 코드 확인 기능
     */
    suspend fun verifyCode(verifiedCodeInput: VerifiedCodeInput): Result<VerifiedCodeOutput>
}
