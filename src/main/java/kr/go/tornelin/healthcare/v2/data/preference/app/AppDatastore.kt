package kr.go.tornelin.healthcare.v2.data.preference.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kr.go.tornelin.healthcare.base.SHCPApplication

/**
 * The app's one Preferences DataStore; the record cache (RecordDatastore) of the view models and
 * repositories reads and writes through it.
 */
object AppDatastore {

    private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_datastore")

    fun getInstance(): DataStore<Preferences> = SHCPApplication.myApplicationContext.appDataStore
}
