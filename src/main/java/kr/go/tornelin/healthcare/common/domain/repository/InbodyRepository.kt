/*
 * Wraps InbodyAPI calls for listing records, getting an upload URL and key, sending an image file,
 * registering a photo and posting measured body values. Calls that return domain types pass
 * through mapper, while the upload and photo calls hand back the raw Retrofit Response, so the
 * caller must check its status itself. Each method builds its own proxy from the shared Retrofit
 * instance, and none of them enforces an order of calls.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import java.io.File
import kr.go.tornelin.healthcare.common.data.api.InbodyAPI
import kr.go.tornelin.healthcare.common.domain.CommonCodeObject
import kr.go.tornelin.healthcare.common.domain.InbodyList
import kr.go.tornelin.healthcare.common.domain.InbodyUploadUrlKey
import kr.go.tornelin.healthcare.common.domain.mapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit

class InbodyRepository(
    private val retrofit: Retrofit,
) {

    suspend fun getInbodyList(
        owner: String,
        date: String,
        startIndex: Int,
    ): InbodyList {
        val api = retrofit.create(InbodyAPI::class.java)
        return api.getInbodyList(owner, date, startIndex).mapper()

    }

    suspend fun getInbodyUploadUrlKey(
        owner: String
    ): InbodyUploadUrlKey {
        val api = retrofit.create(InbodyAPI::class.java)
        return api.getInbodyUploadUrlKey(owner).mapper()
    }

    suspend fun putImageUpload(
        url: String,
        file: File
    ): Response<Unit> {

        // The body is built from the file and labeled image/png; toMediaTypeOrNull yields null
        // instead of throwing when the string cannot be parsed.
        val requestFile: RequestBody =
            RequestBody.create("image/png".toMediaTypeOrNull(), file)


        val api = retrofit.create(InbodyAPI::class.java)

        return api.putImageUpload(url, requestFile)
    }

    suspend fun postInbodyPhoto(
        date: String,
        key: String,
        fileName: String
    ): Response<Unit> {

        val api = retrofit.create(InbodyAPI::class.java)
        return api.postInbodyPhoto(date, key, fileName)
    }

    suspend fun postInbodyResultUpload(
        owner: String,
        weight: Double,
        bmi: Double,
        bodyFat: Double,
        metabolism: Double,
        muscleMass: Double,
        bodyMoisture: Double,
        visceralFat: Double,
        skeletalMass: Double,
        protein: Double,
        ageOfBody: Double,
        skeletalMuscleMass: Double,
        bodyFatMass: Double,
        leanMass: Double,
        date: String,
        type: Int

    ): CommonCodeObject {
        val api = retrofit.create(InbodyAPI::class.java)
        // The arguments are passed in their declared order, so any change to this parameter list
        // has to keep matching the API method's order.
        return api.postInbodyResultUpload(
            owner, weight, bmi, bodyFat, metabolism,
            muscleMass, bodyMoisture, visceralFat, skeletalMass,
            protein, ageOfBody, skeletalMuscleMass, bodyFatMass, leanMass, date, type
        ).mapper()
    }

}
