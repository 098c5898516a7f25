/*
 * Reads an older private preferences file to decide whether stored credentials must be carried
 * over and to supply them. Callers check isMigrationNeeded, read the old token and user id, then
 * call handleMigrationSuccess, whose false flag makes later checks return false.
 */
package kr.go.tornelin.healthcare.v2.util.migration

import android.content.Context
import android.content.SharedPreferences

class MigrationManager(
    val context: Context
) {
    companion object {
        private const val IS_MIGRATION_NEEDED = "is.migration.needed"
        private const val PREVIOUS_PREFERENCE_NAME = "kr.go.tornelin.healthcare"
        private const val USER_UNQ_ID = "user.unqId"
        private const val USER_ACCESS_TOKEN = "user.access.token"
    }

    private val previousPreference: SharedPreferences =
        context.getSharedPreferences(PREVIOUS_PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun isMigrationNeeded() =
        previousPreference.getBoolean(IS_MIGRATION_NEEDED, true).let { isMigrationNeeded ->
            isMigrationNeeded && previousPreference.contains(USER_ACCESS_TOKEN) && previousPreference.contains(
                USER_UNQ_ID
            )
        }

    fun handleMigrationSuccess() {
        previousPreference.edit().putBoolean(IS_MIGRATION_NEEDED, false).apply()
    }

    fun getPreviousAccessToken(): String? {
        return previousPreference.getString(USER_ACCESS_TOKEN, null)
    }

    fun getPreviousUniqueUserId(): String? {
        return previousPreference.getString(USER_UNQ_ID, null)
    }
}
