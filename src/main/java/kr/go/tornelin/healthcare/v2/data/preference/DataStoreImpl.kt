package kr.go.tornelin.healthcare.v2.data.preference

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Typed reads and writes of one Preferences DataStore.
 */
open class DataStoreImpl(private val dataStore: DataStore<Preferences>) {

    /** The stored value, null while the key is absent. */
    fun <T> getValueFlow(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> removeValue(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }
}
