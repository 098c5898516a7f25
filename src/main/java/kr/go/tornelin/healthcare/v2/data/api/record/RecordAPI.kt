/*
 * Declares the Retrofit calls behind the daily health records (BMI, weight, eyes-body photos,
 * blood pressure, blood sugar, meals, water, pee and diary) along with the point status and point
 * posting calls tied to them. Most record kinds follow one shape: a GET that takes a date query,
 * plus a POST and a PUT that send the same request type. Results come wrapped in Result, except
 * the blood-pressure read, which returns Retrofit's Response.
 */
package kr.go.tornelin.healthcare.v2.data.api.record

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestBloodPressure
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestBmiData
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestBowelData
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestConditionData
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestDietData
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestPostBloodSugar
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestUpLoadSetEyesBody
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestWaterData
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestWeightData
import kr.go.tornelin.healthcare.v2.data.model.record.response.DailyInfoReceivablePointResponse
import kr.go.tornelin.healthcare.v2.data.model.record.response.DietPointPolicyResponse
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseBloodPressure
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseBmiData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseBowelData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseConditionData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseDailyTotalLogs
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseDietData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseDietSearch
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseGetBloodSugar
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseGetNoonBody
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseRecordPointReceivable
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseRecordPointReceived
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseUserMainData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseWaterData
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponseWeightPointReceivable
import kr.go.tornelin.healthcare.v2.data.model.record.response.WeightChangeResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RecordAPI {

    /**
     * The date travels as a plain string in the query, so its format has to match what the server
     * expects, and the same holds for every date parameter below.
     */
    @GET("v1/bmi")
    suspend fun getBmi(@Query("date") date: String): Result<ResponseBmiData>

    /**
     * postBmi and putBmi send the same RequestBmiData body and differ only in HTTP method, so the
     * caller decides which one applies.
     */
    @POST("v1/bmi")
    suspend fun postBmi(
        @Body requestBmiData: RequestBmiData
    ): Result<Unit>

    @PUT("v1/bmi")
    suspend fun putBmi(
        @Body requestBmiData: RequestBmiData
    ): Result<Unit>

    @GET("v1/weight/change")
    suspend fun getWeightChange(): Result<WeightChangeResponse>

    /**
     * The two receivable checks have the same shape but hit different resources,
     * v1/weight/point/receivable and v1/daily-food/point/receivable, and getRecordPointStatus is
     * the daily-food one.
     */
    @GET("v1/weight/point/receivable")
    suspend fun getWeightPointStatus(): Result<ResponseWeightPointReceivable>

    @GET("v1/daily-food/point/receivable")
    suspend fun getRecordPointStatus(): Result<ResponseRecordPointReceivable>

    @POST("v1/weight")
    suspend fun postWeight(@Body requestWeightData: RequestWeightData): Result<Unit>

    @PUT("v1/weight")
    suspend fun putWeight(@Body requestWeightData: RequestWeightData): Result<Unit>

    @GET("v1/eyes-body")
    suspend fun getEyesBody(@Query("date") date: String): Result<ResponseGetNoonBody>

    /**
     * The record object goes through the converter, while uploadImages below sends an unconverted
     * RequestBody.
     */
    @POST("v1/eyes-body")
    suspend fun uploadEyesBody(@Body requestUpLoadSetEyesBody: RequestUpLoadSetEyesBody): Result<Unit>

    @PUT
    suspend fun uploadImages(@Url url: String, @Body body: RequestBody): Result<Unit>

    /**
     * Returns Response rather than Result, so a non-2xx reply does not throw here. The caller gets
     * the status code and a nullable body and must check isSuccessful itself.
     */
    @GET("v1/blood-pressure/by-date")
    suspend fun getBloodPressure(@Query("date") date: String): Response<ResponseBloodPressure>

    /**
     * Unlike the other record posts, this one returns a ResponseBloodPressure instead of Unit.
     */
    @POST("v1/blood-pressure")
    suspend fun postBloodPressure(@Body body: RequestBloodPressure): Result<ResponseBloodPressure>

    /**
     * The read returns a list for the date, which may hold several entries or none.
     */
    @GET("v1/blood-sugar/by-date")
    suspend fun getBloodSugar(@Query("date") date: String): Result<List<ResponseGetBloodSugar>>

    @POST("v1/blood-sugar")
    suspend fun postBloodSugar(
        @Body body: RequestPostBloodSugar
    ): Result<Unit>

    /**
     * Returns the daily-info receivable point state in one object, unlike the per-resource
     * receivable calls above.
     */
    @GET("v1/daily-info/point/receivable")
    suspend fun getDailyPointReceivable(
    ):Result<DailyInfoReceivablePointResponse>

    /**
     * type fills one URL-encoded path segment, so "weight" posts to v1/weight/point and
     * "daily-food" to v1/daily-food/point. A slash inside type is encoded rather than adding a
     * segment.
     */
    @POST("v1/{type}/point")
    suspend fun postPoint(
        @Path("type") type: String,
    ): Result<ResponseRecordPointReceived>

    @GET("v1/daily-food")
    suspend fun getDiet(@Query("date") date: String): Result<ResponseDietData>

    @PUT("v1/daily-food")
    suspend fun putDiet(@Body requestDietData: RequestDietData): Result<Unit>

    @POST("v1/daily-food")
    suspend fun postDiet(@Body requestDietData: RequestDietData): Result<Unit>

    /**
     * All three query values are required here. queryText is non-null, so an empty search is still
     * sent as queryText= with an empty value.
     */
    @GET("v1/daily-food/search")
    suspend fun getDietSearch(@Query("page") page: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("queryText") queryText: String
    ): Result<ResponseDietSearch>

    @GET("v1/users/me/data")
    suspend fun getUserMainData(): Result<ResponseUserMainData>

    @GET("v1/water")
    suspend fun getWater(@Query("date") date: String): Result<ResponseWaterData>

    @PUT("v1/water")
    suspend fun putWater(@Body requestWaterData: RequestWaterData): Result<Unit>

    @POST("v1/water")
    suspend fun postWater(@Body requestWaterData: RequestWaterData): Result<Unit>

    @GET("v1/pee")
    suspend fun getPee(@Query("date") date: String): Result<ResponseBowelData>

    @PUT("v1/pee")
    suspend fun putPee(@Body requestBowelData: RequestBowelData): Result<Unit>

    @POST("v1/pee")
    suspend fun postPee(@Body requestBowelData: RequestBowelData): Result<Unit>

    @GET("v1/daily-food/point/policy")
    suspend fun getDietPointPolicy() : Result<DietPointPolicyResponse>

    /**
     * The span is given by startDate plus an integer count, so a seven-day span is requested as
     * numberOfDays=7 rather than by an end date.
     */
    @GET("v1/daily-info/total-logs")
    suspend fun getDailyTotalLogs(
        @Query("startDate") startDate: String,
        @Query("numberOfDays") numberOfDays: Int
    ): Result<ResponseDailyTotalLogs>

    /**
     * The condition calls all use the v1/diary path.
     */
    @GET("v1/diary")
    suspend fun getCondition(@Query("date") date: String): Result<ResponseConditionData>

    @PUT("v1/diary")
    suspend fun putCondition(@Body requestConditionData: RequestConditionData): Result<Unit>

    @POST("v1/diary")
    suspend fun postCondition(@Body requestConditionData: RequestConditionData): Result<Unit>
}
