/*
 * Serves a health-record screen layer by calling RecordAPI and FileService through Retrofit,
 * mapping each response into a domain model and returning everything as a Kotlin Result. When a
 * saved or fetched record's date equals Vaild.getTimePost(), height, weight and the four meal
 * lists are also written to RecordDatastore. The datastore writes and event emits are chained
 * after the network call with mapCatching, so they run only after the server call succeeds, and an
 * exception they throw becomes a failed Result. Weight-changing writes signal
 * updateWeightEventFlow, and successful point claims send their type on
 * updateRecordPointEventFlow.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.file.FileService
import kr.go.tornelin.healthcare.v2.data.api.record.RecordAPI
import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestPostBloodSugar
import kr.go.tornelin.healthcare.v2.data.model.record.request.toRequest
import kr.go.tornelin.healthcare.v2.data.model.record.request.toRequestUpLoadSetEyesBody
import kr.go.tornelin.healthcare.v2.data.model.record.response.toDomain
import kr.go.tornelin.healthcare.v2.data.model.record.response.toDailyFoodPointReceivable
import kr.go.tornelin.healthcare.v2.data.model.record.response.toRecordPointReceivable
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserBmi
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserBowel
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserCondition
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserDailyTotalLogs
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserGetNoonBodyImage
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserMainData
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserWater
import kr.go.tornelin.healthcare.v2.data.model.record.response.toWeightChange
import kr.go.tornelin.healthcare.v2.data.preference.app.AppDatastore
import kr.go.tornelin.healthcare.v2.data.preference.record.RecordDatastore
import kr.go.tornelin.healthcare.v2.data.repository.datasource.DietSearchPagingSource
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure.BloodPressure
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.domain.model.record.diet.DietCategory
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestBmiData
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestBowelData
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestConditionData
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestDietData
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestWaterData
import kr.go.tornelin.healthcare.v2.domain.model.record.request.toRequestWeightData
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
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.extension.mapResult
import kr.go.tornelin.healthcare.v2.extension.snakeToCamelCase
import kr.go.tornelin.healthcare.v2.util.date.DateUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class RecordRepositoryImpl : RecordRepository {

    /**
     * Created once with the repository; every cached height, weight and meal value below goes
     * through this one store.
     */
    private val recordDataStore = RecordDatastore(AppDatastore.getInstance())
    /**
     * A getter rather than a stored value, so each use asks NetworkModule.getRetrofit() again and
     * picks up whatever client configuration it returns at that moment.
     */
    private val recordService get() = NetworkModule.getRetrofit().createForResult(RecordAPI::class.java)
    /**
     * Built with tokenEnable = false; used only to ask for an upload URL and key before an image
     * upload.
     */
    private val fileService get() = NetworkModule.getRetrofit(tokenEnable = false).createForResult(FileService::class.java)
    /**
     * RecordAPI without the token, used only for uploadImages, which sends bytes to a URL obtained
     * from fileService.
     */
    private val nonTokenRecordService get() = NetworkModule.getRetrofit(tokenEnable = false).createForResult(RecordAPI::class.java)

    /**
     * Created without replay or buffer, so emit suspends until current collectors take the event,
     * and an event emitted while nobody collects is dropped.
     */
    private val _updateWeightEventFlow = MutableSharedFlow<Unit>()
    override val updateWeightEventFlow: SharedFlow<Unit> = _updateWeightEventFlow.asSharedFlow()

    /**
     * Carries the point type string that was just claimed in sendPoint.
     */
    private val _updateRecordPointEventFlow = MutableSharedFlow<String>()
    override val updateRecordPointEventFlow: SharedFlow<String> = _updateRecordPointEventFlow.asSharedFlow()
    /**
     * Result.map rethrows an exception from toUserBmi, while the following mapCatching turns a
     * datastore failure into a failed Result; the mapped UserBmi itself is returned unchanged via
     * also.
     */
    override suspend fun getBmi(date: String): Result<UserBmi> {
        return recordService.getBmi(date)
            .map { it.toUserBmi() }
            .mapCatching { it.also { storeBmi(date, it) } }
    }

    /**
     * Order matters: server write first, then the local cache, then the weight event, so
     * collectors reacting to the event read the new weight. A failed post skips both later steps.
     */
    override suspend fun postBmi(requestBmiDataEntity: RequestBmiDataEntity): Result<Unit> {
        return recordService.postBmi(requestBmiData = requestBmiDataEntity.toRequestBmiData())
            .mapCatching { storeBmi(requestBmiDataEntity) }
            .mapCatching { _updateWeightEventFlow.emit(Unit) }
    }

    /**
     * Same chain as postBmi for an edited record: cache update only for today's date, then the
     * weight event.
     */
    override suspend fun putBmi(requestBmiDataEntity: RequestBmiDataEntity): Result<Unit> {
        return recordService.putBmi(requestBmiData = requestBmiDataEntity.toRequestBmiData())
            .mapCatching { storeBmi(requestBmiDataEntity) }
            .mapCatching { _updateWeightEventFlow.emit(Unit) }
    }

    /**
     * Compares plain strings, so the date must be in exactly the format Vaild.getTimePost()
     * returns; a record for any other day leaves the cached height and weight as they were.
     */
    private suspend fun storeBmi(date: String, userBmi: UserBmi) {
        if (date == Vaild.getTimePost()) {
            recordDataStore.setHeight(userBmi.height)
            recordDataStore.setWeight(userBmi.weight)
        }
    }

    /**
     * Same date rule as the other storeBmi overload, but takes height and weight from the request
     * that was just saved.
     */
    private suspend fun storeBmi(requestBmiDataEntity: RequestBmiDataEntity) {
        if (requestBmiDataEntity.date == Vaild.getTimePost()) {
            recordDataStore.setWeight(requestBmiDataEntity.weight)
            recordDataStore.setHeight(requestBmiDataEntity.height)
        }
    }

    /**
     * Condition, water and bowel records are not cached; they only map the response or pass the
     * server result through.
     */
    override suspend fun getCondition(date: String): Result<UserCondition> {
        return recordService.getCondition(date).map { it.toUserCondition() }
    }

    override suspend fun postCondition(requestConditionDataEntity: RequestConditionDataEntity): Result<Unit> {
        return recordService.postCondition(requestConditionData = requestConditionDataEntity.toRequestConditionData())
    }

    override suspend fun putCondition(requestConditionDataEntity: RequestConditionDataEntity): Result<Unit> {
        return recordService.putCondition(requestConditionData = requestConditionDataEntity.toRequestConditionData())
    }

    /**
     * Updates only the cached weight, leaving height as it was, then emits the weight event even
     * when the date was not today.
     */
    override suspend fun postWeight(requestWeightDataEntity: RequestWeightDataEntity): Result<Unit> {
        return recordService.postWeight(requestWeightData = requestWeightDataEntity.toRequestWeightData())
            .mapCatching { storeWeight(requestWeightDataEntity) }
            .mapCatching { _updateWeightEventFlow.emit(Unit) }
    }

    override suspend fun putWeight(requestWeightDataEntity: RequestWeightDataEntity): Result<Unit> {
        return recordService.putWeight(requestWeightData = requestWeightDataEntity.toRequestWeightData())
            .mapCatching { storeWeight(requestWeightDataEntity) }
            .mapCatching { _updateWeightEventFlow.emit(Unit) }
    }

    /**
     * The weight is cached only when the record is dated today by the same string comparison used
     * for BMI.
     */
    private suspend fun storeWeight(requestWeightDataEntity: RequestWeightDataEntity) {
        if(requestWeightDataEntity.date == Vaild.getTimePost()){
            recordDataStore.setWeight(requestWeightDataEntity.weight)
        }
    }

    /**
     * Returns the server's water record mapped to UserWater with no local side effects.
     */
    override suspend fun getWater(date: String): Result<UserWater> {
        return recordService.getWater(date).map { it.toUserWater() }
    }

    override suspend fun postWater(requestWaterDataEntity: RequestWaterDataEntity): Result<Unit> {
        return recordService.postWater(requestWaterData = requestWaterDataEntity.toRequestWaterData())
    }

    override suspend fun putWater(requestWaterDataEntity: RequestWaterDataEntity): Result<Unit> {
        return recordService.putWater(requestWaterData = requestWaterDataEntity.toRequestWaterData())
    }


    /**
     * Bowel records use RecordAPI's getPee, postPee and putPee calls.
     */
    override suspend fun getBowels(date: String): Result<UserBowel> {
        return recordService.getPee(date).map { it.toUserBowel() }
    }

    override suspend fun postBowels(requestBowelDataEntity: RequestBowelDataEntity): Result<Unit> {
        return recordService.postPee(requestBowelData = requestBowelDataEntity.toRequestBowelData())
    }

    override suspend fun putBowels(requestBowelDataEntity: RequestBowelDataEntity): Result<Unit> {
        return recordService.putPee(requestBowelData = requestBowelDataEntity.toRequestBowelData())
    }

    /**
     * After mapping, all four cached meal lists are replaced when date is today; the UserDiet is
     * returned unchanged.
     */
    override suspend fun getDiet(date: String): Result<UserDiet> {
        return recordService.getDiet(date)
            .map { it.toDomain() }
            .mapCatching { it.also { setDiet(date,it) }  }
    }

    /**
     * Replaces only the cached meal slot named by the request's type, and only for today's date.
     */
    override suspend fun postDiet(requestDietDataEntity: RequestDietDataEntity): Result<Unit> {
        return recordService.postDiet(requestDietData = requestDietDataEntity.toRequestDietData())
            .mapCatching { setDiet(requestDietDataEntity) }
    }

    /**
     * Same as postDiet for an edited meal; the other three cached slots are untouched.
     */
    override suspend fun putDiet(requestDietDataEntity: RequestDietDataEntity): Result<Unit> {
        return recordService.putDiet(requestDietData = requestDietDataEntity.toRequestDietData())
            .mapCatching { setDiet(requestDietDataEntity) }
    }

    /**
     * Null food names become "" and null kcal becomes 0, with kcal passed through toInt. A type
     * that matches none of the four DietCategory keys falls through the when and stores nothing.
     */
    private suspend fun setDiet(requestDietDataEntity: RequestDietDataEntity){
        if (requestDietDataEntity.date == Vaild.getTimePost()) {
            val foodList = requestDietDataEntity.foods.map {
                UserDailyTotalLogs.DailyMeal.Content(
                    name = it.name ?: "",
                    kcal = it.kcal?.toInt() ?: 0
                )
            }
            // DietCategory.OTHER is stored through setSnack, the same slot setDiet(date, diet)
            // fills from diet.other.
            when (requestDietDataEntity.type) {
                DietCategory.BREAKFAST.key -> recordDataStore.setBreakfast(foodList)
                DietCategory.LUNCH.key -> recordDataStore.setLunch(foodList)
                DietCategory.DINNER.key -> recordDataStore.setDinner(foodList)
                DietCategory.OTHER.key -> recordDataStore.setSnack(foodList)
            }
        }
    }

    /**
     * Overwrites every meal slot, so a meal with no entries on the server is stored as an empty
     * list rather than being left as before.
     */
    private suspend fun setDiet(date: String, diet: UserDiet){
        if (date == Vaild.getTimePost()) {
            recordDataStore.setBreakfast(
                diet.breakfast.map { content ->
                    UserDailyTotalLogs.DailyMeal.Content(
                        name = content.name,
                        kcal = content.kcal
                    )
                }
            )
            recordDataStore.setLunch(
                diet.lunch.map { content ->
                    UserDailyTotalLogs.DailyMeal.Content(
                        name = content.name,
                        kcal = content.kcal
                    )
                }
            )
            recordDataStore.setDinner(
                diet.dinner.map { content ->
                    UserDailyTotalLogs.DailyMeal.Content(
                        name = content.name,
                        kcal = content.kcal
                    )
                }
            )
            recordDataStore.setSnack(
                diet.other.map { content ->
                    UserDailyTotalLogs.DailyMeal.Content(
                        name = content.name,
                        kcal = content.kcal
                    )
                }
            )
        }
    }

    /**
     * Caches currentWeight with no date check, unlike the BMI and weight writes.
     */
    override suspend fun getWeightChange(): Result<WeightChange> {
        return recordService.getWeightChange()
            .map { it.toWeightChange() }
            .mapCatching { it.also { recordDataStore.setWeight(it.currentWeight) } }
    }

    /**
     * onSuccess is inline, so emit can suspend here; an exception it throws is not wrapped into
     * the Result but leaves this function.
     */
    override suspend fun sendPoint(type: String): Result<DailyFoodPointReceivable> {
        return recordService.postPoint(type)
            .map { it.toDailyFoodPointReceivable() }
            .onSuccess {
                _updateRecordPointEventFlow.emit(type)
            }
    }

    /**
     * Two steps: ask fileService for an upload URL and key, then send the file to that URL. A
     * failure in the first step is returned as is, and the second step runs only after it
     * succeeds.
     */
    override suspend fun postImage(type: String, path: String): Result<String> {
        val file = File(path)
        // The body reads the file only when OkHttp writes the request, so a missing or unreadable
        // path fails during the upload, not here.
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        return fileService.getUploadUrl(type)
            .fold(
                onSuccess = { response ->
                    val uploadUrl = response.uploadUrl.orEmpty()
                    val key = response.key.orEmpty()
                    nonTokenRecordService.uploadImages(url = uploadUrl, body = requestBody).map {
                        // On a successful upload the caller receives the key, not the URL; a
                        // response without a key yields an empty string through orEmpty.
                        key
                    }
                },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * Sends a caller-built body to a caller-given URL using the service without the token.
     */
    override suspend fun uploadImage(url: String, body: RequestBody): Result<Unit> {
        return nonTokenRecordService.uploadImages(url = url, body = body)
    }

    /**
     * Converts the input with toRequestUpLoadSetEyesBody and passes the server result through.
     */
    override suspend fun uploadEyesBody(input: UploadEyesBodyInput): Result<Unit> {
        return recordService.uploadEyesBody(input.toRequestUpLoadSetEyesBody())
    }

    override suspend fun getEyesBodyImage(date: String): Result<UserGetNoonBodyImage> {
        return recordService.getEyesBody(date).map { it.toUserGetNoonBodyImage() }
    }

    override suspend fun getUserMainData(): Result<UserMainData> {
        return recordService.getUserMainData().map { it.toUserMainData() }
    }

    /**
     * Caches the weight and meals taken from index 1 of the returned lists. For example, with
     * numberOfDays = 3 that is the second entry of three; if a list has fewer than two entries,
     * getOrNull gives null and null is written.
     */
    override suspend fun fetchDailyTotalLogs(startDate: String, numberOfDays: Int): Result<UserDailyTotalLogs> {
        return recordService.getDailyTotalLogs(startDate, numberOfDays)
            .map { it.toUserDailyTotalLogs() }
            .mapCatching { it.also { storeDailyTotalLogsWeight(it.weights) } }
            .mapCatching { it.also { storeDailyTotalLogsMeal(it.meals) } }
    }

    /**
     * Ignores both parameters: writes null to weight and all four meal slots, and runCatching
     * reports any datastore exception as a failure.
     */
    override suspend fun clearDailyTotalLogs(startDate: String, numberOfDays: Int): Result<Unit> {
        return runCatching {
           recordDataStore.setWeight(null)
           recordDataStore.setBreakfast(null)
           recordDataStore.setLunch(null)
           recordDataStore.setDinner(null)
           recordDataStore.setSnack(null)
        }
    }

    /**
     * Picks index 1 only; no date is checked here, unlike storeBmi and storeWeight.
     */
    private suspend fun storeDailyTotalLogsWeight(weights: List<UserDailyTotalLogs.DailyWeight>) {
        recordDataStore.setWeight(weights.getOrNull(1)?.weight)
    }

    /**
     * A null meal writes null to all four slots at once.
     */
    private suspend fun storeDailyTotalLogsMeal(meals: List<UserDailyTotalLogs.DailyMeal>) {
        val meal = meals.getOrNull(1)
        recordDataStore.setBreakfast(meal?.breakfast)
        recordDataStore.setLunch(meal?.lunch)
        recordDataStore.setDinner(meal?.dinner)
        recordDataStore.setSnack(meal?.other)
    }

    /**
     * A single one-off request with fixed arguments 0 and 1; paged results come from
     * getDietSearchResultStream instead.
     */
    override suspend fun getDietSearchResult(query: String): Result<DietSearch> {
        return recordService.getDietSearch(0,1,query).map { it.toDomain() }
    }

    /**
     * The factory lambda builds a new DietSearchPagingSource each time Paging asks for one, for
     * example after invalidation, because a PagingSource instance cannot be reused.
     */
    override fun getDietSearchResultStream(query: String): Flow<PagingData<DietSearch.Food>> {
        return Pager(
            config = PagingConfig(pageSize = DietSearchPagingSource.NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { DietSearchPagingSource(recordService, query) }
        ).flow
    }


    override suspend fun getBloodSugar(date: String): Result<BloodSugarData> {
        return recordService.getBloodSugar(date)
            .map { it.toDomain() }
    }

    override suspend fun postBloodSugar(
        date: String,
        isAm: Boolean,
        hour: Int,
        minute: Int,
        state: BloodSugarTimeState,
        value: Int,
    ): Result<Unit> {
        // DateUtils converts the 12-hour hour plus the AM/PM flag; minutes are zero-padded, so
        // minute 5 becomes "05".
        val hour24 = DateUtils.toTime24Hour(hour = hour, isAm = isAm)
        val minutes = "%02d".format(minute)
        val time = "$hour24:$minutes"
        // The enum constant name is sent through snakeToCamelCase to form the type string the
        // server receives.
        val type = state.name.snakeToCamelCase()
        val body = RequestPostBloodSugar(
            date = date,
            time = time,
            state = type,
            value = value
        )
        // Sends the request body built above and returns the server result without mapping.
        return recordService.postBloodSugar(body)
    }

    /**
     * Unlike the other calls, this one is wrapped in runCatching and then passed through mapResult
     * before being mapped to BloodPressure.
     */
    override suspend fun getBloodPressure(date: String): Result<BloodPressure> {
        return runCatching {
            recordService.getBloodPressure(date)
        }.mapResult().map { it.toDomain() }
    }

    /**
     * Returns the record the server sends back, mapped to the domain model, rather than the one
     * passed in.
     */
    override suspend fun postBloodPressure(bloodPressure: BloodPressure): Result<BloodPressure> {
        return recordService.postBloodPressure(
            body = bloodPressure.toRequest(),
        ).map {
            it.toDomain()
        }
    }

    /**
     * A response without receivablePoint is reported as 0 points.
     */
    override suspend fun getWeightPointStatus(): Result<Int> {
        return recordService.getWeightPointStatus().map { it.receivablePoint ?: 0 }
    }

    /**
     * Maps the record point status response to RecordPointReceivable.
     */
    override suspend fun getDailyFoodPointStatus(): Result<RecordPointReceivable> {
        return recordService.getRecordPointStatus().map { it.toRecordPointReceivable() }
    }

    override suspend fun getDietPointPolicy(): Result<String> {
        // A missing policy text comes back as an empty string.
        return recordService.getDietPointPolicy().map { it.policy ?: "" }
    }

    override suspend fun getDailyInfoReceivablePoint(): Result<DailyInfoReceivablePoint> {
        return recordService.getDailyPointReceivable().mapCatching { it.toDomain() }
    }

    /**
     * Holds the shared repository so all callers of getInstance see the same event flows and
     * datastore.
     */
    companion object{
        @Volatile
        private var recordRepository: RecordRepository? = null
        fun getInstance(): RecordRepository = recordRepository ?: synchronized(this) {
            RecordRepositoryImpl().also { recordRepository = it }
        }
    }

}
