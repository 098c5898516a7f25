/*
 * Gathers the health record operations: per-date get plus post and put for BMI, bowel, condition,
 * water, diet and weight, and calls for blood pressure, blood sugar, body images, diet search,
 * daily logs and points. Most calls are suspend and return Result; the diet search stream returns
 * a Paging Flow, and two SharedFlow properties broadcast weight and record-point updates. Dates
 * cross the interface as strings, so their format is a contract shared with the implementation.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.record

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure.BloodPressure
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestBmiDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestBowelDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestConditionDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestDietDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestWaterDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestWeightDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.request.UploadEyesBodyInput
import kr.go.tornelin.healthcare.v2.domain.model.record.response.DailyFoodPointReceivable
import kr.go.tornelin.healthcare.v2.domain.model.record.response.DailyInfoReceivablePoint
import kr.go.tornelin.healthcare.v2.domain.model.record.response.DietSearch
import kr.go.tornelin.healthcare.v2.domain.model.record.response.RecordPointReceivable
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBmi
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBowel
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserCondition
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDiet
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserGetNoonBodyImage
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserWater
import kr.go.tornelin.healthcare.v2.domain.model.record.response.WeightChange
import okhttp3.RequestBody

interface RecordRepository {

    suspend fun getUserMainData(): Result<UserMainData>
    /**
     * The point type is an untyped String here, unlike HomeRepository.getReceivablePoint, which
     * takes a PointReceivableType.
     */
    suspend fun sendPoint(type: String): Result<DailyFoodPointReceivable>
    /**
     * Takes the same startDate and numberOfDays arguments as fetchDailyTotalLogs, so callers can
     * clear the window they fetched.
     */
    suspend fun clearDailyTotalLogs(startDate: String, numberOfDays: Int): Result<Unit>
    /**
     * Post and put take the identical request entity, so the types do not enforce which one fits a
     * given date; the caller chooses.
     */
    suspend fun postBmi(requestBmiDataEntity: RequestBmiDataEntity): Result<Unit>
    suspend fun putBmi(requestBmiDataEntity: RequestBmiDataEntity): Result<Unit>
    suspend fun getBmi(date: String): Result<UserBmi>
    suspend fun putBowels(requestBowelDataEntity: RequestBowelDataEntity): Result<Unit>
    suspend fun postBowels(requestBowelDataEntity: RequestBowelDataEntity): Result<Unit>
    suspend fun getBowels(date: String): Result<UserBowel>
    suspend fun putCondition(requestConditionDataEntity: RequestConditionDataEntity): Result<Unit>
    suspend fun postCondition(requestConditionDataEntity: RequestConditionDataEntity): Result<Unit>
    suspend fun getCondition(date: String): Result<UserCondition>
    suspend fun putWater(requestWaterDataEntity: RequestWaterDataEntity): Result<Unit>
    suspend fun postWater(requestWaterDataEntity: RequestWaterDataEntity): Result<Unit>
    suspend fun getWater(date: String): Result<UserWater>
    suspend fun postDiet(requestDietDataEntity: RequestDietDataEntity): Result<Unit>
    suspend fun putDiet(requestDietDataEntity: RequestDietDataEntity): Result<Unit>
    suspend fun getDiet(date: String): Result<UserDiet>
    suspend fun getBloodPressure(date: String): Result<BloodPressure>
    /**
     * Takes and returns the domain BloodPressure itself instead of a request entity.
     */
    suspend fun postBloodPressure(bloodPressure: BloodPressure): Result<BloodPressure>
    /**
     * Diet search comes in two forms: a one-shot suspend call returning the whole DietSearch, and
     * a non-suspend Paging stream of DietSearch.Food items for the same query.
     */
    suspend fun getDietSearchResult(query: String): Result<DietSearch>
    fun getDietSearchResultStream(query: String): Flow<PagingData<DietSearch.Food>>
    suspend fun getDietPointPolicy(): Result<String>

    suspend fun getBloodSugar(date:String): Result<BloodSugarData>
    /**
     * Blood sugar is posted as separate fields instead of an entity: isAm with hour and minute
     * give a 12-hour time (isAm false, hour 3, minute 30 reads as 3:30 PM). They come with the
     * measurement state and an Int value. The signature does not restrict the hour range.
     */
    suspend fun postBloodSugar(
        date: String,
        isAm:Boolean,
        hour: Int,
        minute: Int,
        state: BloodSugarTimeState,
        value: Int
    ): Result<Unit>

    suspend fun uploadEyesBody(input: UploadEyesBodyInput): Result<Unit>

    /**
     * postImage returns a String for a type and path, while uploadImage sends an OkHttp
     * RequestBody to a url, the same two-part shape as the profile image upload.
     */
    suspend fun postImage(type: String, path: String): Result<String>

    suspend fun uploadImage(url: String, body: RequestBody): Result<Unit>

    suspend fun getWeightChange(): Result<WeightChange>
    suspend fun getWeightPointStatus(): Result<Int>

    suspend fun getDailyFoodPointStatus(): Result<RecordPointReceivable>
    suspend fun postWeight(requestWeightDataEntity: RequestWeightDataEntity): Result<Unit>
    suspend fun putWeight(requestWeightDataEntity: RequestWeightDataEntity): Result<Unit>
    /**
     * As SharedFlows, these events reach only collectors active at emission unless the
     * implementation configures replay. The weight flow carries no payload; the record-point flow
     * carries a String.
     */
    val updateWeightEventFlow: SharedFlow<Unit>
    val updateRecordPointEventFlow: SharedFlow<String>

    suspend fun fetchDailyTotalLogs(
        startDate: String,
        numberOfDays: Int
    ): Result<UserDailyTotalLogs>

    suspend fun getEyesBodyImage(date: String): Result<UserGetNoonBodyImage>

    suspend fun getDailyInfoReceivablePoint(): Result<DailyInfoReceivablePoint>
}
