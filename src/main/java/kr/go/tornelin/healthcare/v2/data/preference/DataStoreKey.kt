/*
 * Defines typed DataStore Preferences keys: two double keys for height and weight records, and
 * four string keys for breakfast, lunch, dinner and snack records.
 */
package kr.go.tornelin.healthcare.v2.data.preference

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreKey {
    val RECORD_HEIGHT = doublePreferencesKey("record_height")
    val RECORD_WEIGHT = doublePreferencesKey("record_weight")

    val RECORD_BREAKFAST = stringPreferencesKey("record_breakfast")
    val RECORD_LUNCH = stringPreferencesKey("record_lunch")
    val RECORD_DINNER = stringPreferencesKey("record_dinner")
    val RECORD_SNACK = stringPreferencesKey("record_snack")
}
