/*
 * Retrofit service interfaces for the app's server: daily water and pee counts, the home banner,
 * InBody records and photo upload, notification messages, points and the nightly push setting.
 * Every call is a suspend function and must run inside a coroutine. Most return Response so
 * callers can check the status, for example with mapper. getHomeBanner returns the body type
 * directly, so Retrofit throws HttpException for a non-2xx reply.
 */
package kr.go.tornelin.healthcare.common.data.api

import kr.go.tornelin.healthcare.common.data.response.HomeBannerResponse
import kr.go.tornelin.healthcare.common.domain.CommonCodeObject
import kr.go.tornelin.healthcare.common.domain.InbodyList
import kr.go.tornelin.healthcare.common.domain.InbodyUploadUrlKey
import kr.go.tornelin.healthcare.common.domain.NightPushObject
import kr.go.tornelin.healthcare.common.domain.NotiMessage
import kr.go.tornelin.healthcare.common.domain.PointObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface DailyInfoAPI {
    @FormUrlEncoded
    @PUT("daily-info/water")
    suspend fun putUpdateDailyWater(
        @Field("date") date: String, @Field("isBefore") isBefore: Int, @Field("owner") owner: String,
        @Field("ssaid") ssaid: String, @Field("snsCondition") snsCondition: Int, @Field("water") water: Int,
    ): Response<CommonCodeObject>

    @FormUrlEncoded
    @PUT("daily-info/pee")
    suspend fun putUpdateDailyPee(
        @Field("date") date: String, @Field("isBefore") isBefore: Int, @Field("owner") owner: String,
        @Field("ssaid") ssaid: String, @Field("snsCondition") snsCondition: Int, @Field("pee") pee: Int,
    ): Response<CommonCodeObject>
}

interface HomeBannerAPI {
    @GET("banner/home")
    suspend fun getHomeBanner(): HomeBannerResponse
}

interface InbodyAPI {
    /**
     * owner, date and startIndex are added to the URL as query parameters, for example
     * inbody?owner=a&date=b&startIndex=0.
     */
    @GET("inbody")
    suspend fun getInbodyList(
        @Query("owner") owner: String, @Query("date") date: String, @Query("startIndex") startIndex: Int,
    ): Response<InbodyList>

    @GET("inbody/upload-url")
    suspend fun getInbodyUploadUrlKey(@Query("owner") owner: String): Response<InbodyUploadUrlKey>

    @PUT
    suspend fun putImageUpload(@Url url: String, @Body file: RequestBody): Response<Unit>

    /**
     * date, key and fileName are sent as form fields, and Unit discards the reply body.
     */
    @FormUrlEncoded
    @POST("inbody/photo")
    suspend fun postInbodyPhoto(
        @Field("date") date: String, @Field("key") key: String, @Field("fileName") fileName: String,
    ): Response<Unit>

    /**
     * Each Double is written with its toString, so a weight of 70.5 is sent as "70.5".
     */
    @FormUrlEncoded
    @POST("inbody/result")
    suspend fun postInbodyResultUpload(
        @Field("owner") owner: String, @Field("weight") weight: Double, @Field("bmi") bmi: Double,
        @Field("bodyFat") bodyFat: Double, @Field("metabolism") metabolism: Double,
        @Field("muscleMass") muscleMass: Double, @Field("bodyMoisture") bodyMoisture: Double,
        @Field("visceralFat") visceralFat: Double, @Field("skeletalMass") skeletalMass: Double,
        @Field("protein") protein: Double, @Field("ageOfBody") ageOfBody: Double,
        @Field("skeletalMuscleMass") skeletalMuscleMass: Double, @Field("bodyFatMass") bodyFatMass: Double,
        @Field("leanMass") leanMass: Double, @Field("date") date: String, @Field("type") type: Int,
    ): Response<CommonCodeObject>
}

interface NotiMessageAPI {
    @FormUrlEncoded
    @POST("noti-message")
    suspend fun postNotiMessage(@Field("type") type: String): Response<NotiMessage>
}

interface PointAPI {
    @FormUrlEncoded
    @PUT("point")
    suspend fun putPoint(
        @Field("date") date: String, @Field("type") type: String, @Field("detailType") detailType: String,
        @Field("point") point: Int?,
    ): Response<PointObject>
}

interface PushNightlyAPI {
    @GET("push/nightly")
    suspend fun getNightPush(): Response<NightPushObject>

    /**
     * Same path as getNightPush but with PUT; pushNightly is sent as an integer form field.
     */
    @FormUrlEncoded
    @PUT("push/nightly")
    suspend fun putNightPush(@Field("pushNightly") pushNightly: Int): Response<NightPushObject>
}
