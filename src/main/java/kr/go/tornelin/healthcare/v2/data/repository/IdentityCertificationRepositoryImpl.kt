/*
 * Implements the identity-certification repository by turning domain inputs into request models,
 * calling Retrofit services built with createForResult, and mapping their Result payloads back to
 * domain types. Code sending and checking use one API, and citizen verification uses another.
 * Residence data comes from a bundled asset. File-based verification is a three-step chain: get an
 * upload URL and attachment key, upload the file, then post the verification with that key. The
 * first failing step ends the chain with its own failure. A successful status fetch is also
 * published to SeoulCitizenStateFlow.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import com.google.gson.Gson

import java.io.File
import java.io.InputStreamReader

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.auth.CertificationNumAPI
import kr.go.tornelin.healthcare.v2.data.api.auth.CertificationService
import kr.go.tornelin.healthcare.v2.data.api.file.FileService
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toCitizenVerificationWithFileRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toCitizenVerificationWithNumberRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toSendCodeRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.request.toVerifiedCodeRequest
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toDomain
import kr.go.tornelin.healthcare.v2.data.model.auth.response.toSendCodeOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithFile
import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithNumber
import kr.go.tornelin.healthcare.v2.domain.model.user.request.SendCodeInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.VerifiedCodeInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.domain.model.user.response.Residences
import kr.go.tornelin.healthcare.v2.domain.model.user.response.SendCodeOutput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.VerifiedCodeOutput
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository
import kr.go.tornelin.healthcare.v2.domain.stream.SeoulCitizenStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Retrofit

class IdentityCertificationRepositoryImpl(retrofit: Retrofit) : IdentityCertificationRepository {
    /**
     * All three services are created once per repository from the injected Retrofit, so they share
     * its configuration.
     */
    private val certificationNumApi = retrofit.createForResult(CertificationNumAPI::class.java)
    private val certificationService = retrofit.createForResult(CertificationService::class.java)
    private val fileService = retrofit.createForResult(FileService::class.java)

    /**
     * Creates a new Retrofit from NetworkModule.getRetrofit(false) on every call instead of
     * reusing the injected one. Only the upload step uses it.
     */
    private fun getNonTokenFileService(): FileService {
        val customRetrofit = NetworkModule.getRetrofit(false)
        return customRetrofit.createForResult(FileService::class.java)
    }

    override suspend fun sendCertificationCode(sendCodeInput: SendCodeInput): Result<SendCodeOutput> {
        val request = sendCodeInput.toSendCodeRequest()
        return certificationNumApi.postSendCertificationCode(request).map { response -> response.toSendCodeOutput() }
    }

    override suspend fun verifyCode(verifiedCodeInput: VerifiedCodeInput): Result<VerifiedCodeOutput> {
        val request = verifiedCodeInput.toVerifiedCodeRequest()
        // A failed call passes through unchanged; only a successful response is converted with
        // toVerifiedCode.
        return certificationNumApi.postVerificationCode(request).map { response -> response.toVerifiedCode() }
    }

    /**
     * This is not suspend, so the asset is read and parsed on the caller's thread. Parse and IO
     * exceptions become a failure through runCatching. A null context returns its own failure
     * directly, before any file access.
     */
    override fun getResidences(): Result<Residences> {
        return runCatching {
            val context = SHCPApplication.myApplicationContext ?: return Result.failure(Exception("Application Context is null"))
            val stream = context.assets.open("residences.json")
            val reader = InputStreamReader(stream)
            val gson = Gson()
            gson.fromJson(reader, Residences::class.java)
        }
    }

    /**
     * The response's verified flag is mapped through CitizenVerifyStatus.fromBoolean. A failed
     * call is returned as it is.
     */
    override suspend fun sendCitizenVerificationWithNumber(request: CitizenVerificationWithNumber): Result<CitizenVerifyStatus> {
        val request = request.toCitizenVerificationWithNumberRequest()
        return certificationService.postCitizenVerificationWithNumber(request).map { response ->
            CitizenVerifyStatus.fromBoolean(response.verified)
        }
    }

    /**
     * Each getOrElse returns from this function as soon as its step fails, so no later step runs.
     * For example, an upload failure means no verification post is sent. A null uri path fails
     * before any network call.
     */
    override suspend fun sendCitizenVerificationWithFile(request: CitizenVerificationWithFile): Result<Unit> {
        return try {
            val filePath = request.uri.path ?: return Result.failure(Exception("File Uri is null"))

            // The attachmentKey from this step is kept and placed into the verification request in
            // the final step.
            val (uploadUrl, attachmentKey) = getUploadUrl().getOrElse { return Result.failure(it) }
            uploadFile(uploadUrl, filePath).getOrElse { return Result.failure(it) }
            postCitizenVerification(request, attachmentKey)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * onSuccess runs only for a successful mapping, so a failed fetch leaves the flow's last
     * status in place.
     */
    override suspend fun getCitizenVerifications(): Result<CitizenVerifyStatus> {
        return certificationService.getCitizenVerifications().map { response ->
            response.toDomain()
        }.onSuccess { status ->
            SeoulCitizenStateFlow.setCitizenVerifyStatus(status)
        }
    }

    /**
     * Requests an upload slot of type "CITIZEN_VERIFICATION". mapCatching turns the exceptions
     * thrown for a missing field into a failure Result. For example, a response with an uploadUrl
     * but a null key fails with "Attachment Key is null".
     */
    private suspend fun getUploadUrl(): Result<Pair<String, String>> {
        return fileService.getUploadUrl("CITIZEN_VERIFICATION").mapCatching { response ->
            val uploadUrl = response.uploadUrl ?: throw Exception("Upload Url is null")
            val attachmentKey = response.key ?: throw Exception("Attachment Key is null")

            Pair(uploadUrl, attachmentKey)
        }
    }

    /**
     * Sends the file at filePath as an application/octet-stream body to uploadUrl. Exceptions
     * thrown while building the body or making the call are returned as a failure Result.
     */
    private suspend fun uploadFile(uploadUrl: String, filePath: String): Result<Unit> {
        return try {
            val file = File(filePath)
            val requestFile = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())

            getNonTokenFileService().uploadFile(uploadUrl, requestFile)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds the request from the domain input plus the attachment key, and returns the service's
     * Result unchanged.
     */
    private suspend fun postCitizenVerification(request: CitizenVerificationWithFile, attachmentKey: String): Result<Unit> {
        val request = request.toCitizenVerificationWithFileRequest(attachmentKey)
        return certificationService.postCitizenVerificationWithFile(request)
    }
}
