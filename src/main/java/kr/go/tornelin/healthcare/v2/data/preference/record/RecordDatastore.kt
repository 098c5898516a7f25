/*
 * Stores a user's recorded height, weight and four meal lists in a Preferences DataStore, using
 * the inherited getValueFlow, setValue and removeValue helpers. Height and weight are kept as
 * Double values. Each meal list is turned into JSON text with Gson when written and parsed back
 * when read. Every setter treats null as a request to delete the key, so a later read of that key
 * yields null instead of an old value.
 */
package kr.go.tornelin.healthcare.v2.data.preference.record

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import kr.go.tornelin.healthcare.v2.data.preference.DataStoreImpl
import kr.go.tornelin.healthcare.v2.data.preference.DataStoreKey
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

class RecordDatastore(dataStore: DataStore<Preferences>) : DataStoreImpl(dataStore = dataStore) {



    private val gson: Gson = Gson()

    private fun <T> toJson(value: T): String {
        return gson.toJson(value)
    }

    /**
     * The reified type lets the anonymous TypeToken capture the full generic type, such as a List
     * of Content, so Gson builds Content objects instead of generic maps.
     */
    private inline fun <reified T> fromJson(json: String): T {
        return gson.fromJson(json, object: TypeToken<T>() {}.type)
    }

    suspend fun getHeightFlow(): Flow<Double?> = getValueFlow(key = DataStoreKey.RECORD_HEIGHT)
    /**
     * A non-null height is written under RECORD_HEIGHT, while null removes the key instead of
     * storing a placeholder.
     */
    suspend fun setHeight(value: Double?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_HEIGHT, it)
        } ?: removeValue(key = DataStoreKey.RECORD_HEIGHT)
    }

    suspend fun getWeightFlow(): Flow<Double?> = getValueFlow(key = DataStoreKey.RECORD_WEIGHT)
    /**
     * Follows the same null-removes rule as setHeight, under RECORD_WEIGHT.
     */
    suspend fun setWeight(value: Double?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_WEIGHT, it)
        } ?: removeValue(key = DataStoreKey.RECORD_WEIGHT)
    }

    // Meal lists are stored as JSON strings
    suspend fun getBreakfastFlow(): Flow<List<UserDailyTotalLogs.DailyMeal.Content>?> = getValueFlow(key = DataStoreKey.RECORD_BREAKFAST)
        .map { value: String? ->
            value?.let { fromJson(it) }
        }
    /**
     * An empty list is still serialized and stored, so it reads back as an empty list, while null
     * deletes the key and reads back as null.
     */
    suspend fun setBreakfast(value: List<UserDailyTotalLogs.DailyMeal.Content>?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_BREAKFAST, toJson(it))
        } ?: removeValue(key = DataStoreKey.RECORD_BREAKFAST)
    }

    /**
     * Lunch is read the same way as breakfast: a missing key maps to null, and stored JSON is
     * parsed back into a Content list.
     */
    suspend fun getLunchFlow(): Flow<List<UserDailyTotalLogs.DailyMeal.Content>?> = getValueFlow(key = DataStoreKey.RECORD_LUNCH)
        .map { value: String? ->
            value?.let { fromJson(it) }
        }
    suspend fun setLunch(value: List<UserDailyTotalLogs.DailyMeal.Content>?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_LUNCH, toJson(it))
        } ?: removeValue(key = DataStoreKey.RECORD_LUNCH)
    }

    suspend fun getDinnerFlow(): Flow<List<UserDailyTotalLogs.DailyMeal.Content>?> = getValueFlow(key = DataStoreKey.RECORD_DINNER)
        .map { value: String? ->
            value?.let { fromJson(it) }
        }
    suspend fun setDinner(value: List<UserDailyTotalLogs.DailyMeal.Content>?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_DINNER, toJson(it))
        } ?: removeValue(key = DataStoreKey.RECORD_DINNER)
    }

    suspend fun getSnackFlow(): Flow<List<UserDailyTotalLogs.DailyMeal.Content>?> = getValueFlow(key = DataStoreKey.RECORD_SNACK)
        .map { value: String? ->
            value?.let { fromJson(it) }
        }
    /**
     * Snacks follow the same JSON write and null-delete rule as the other meals, under
     * RECORD_SNACK.
     */
    suspend fun setSnack(value: List<UserDailyTotalLogs.DailyMeal.Content>?) {
        value?.let {
            setValue(key = DataStoreKey.RECORD_SNACK, toJson(it))
        } ?: removeValue(key = DataStoreKey.RECORD_SNACK)
    }
}
