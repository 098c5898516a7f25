/*
 * Room access for step rows: a single insert and three ways to delete.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WatchStepDao {
    @Insert
    suspend fun insert(watchStep: WatchStep): Long

    /**
     * Prunes rows created before the cutoff millis; a row at exactly start is kept.
     */
    @Query("DELETE FROM WatchStep WHERE create_time_millis < :start")
    suspend fun delete(start: Long): Int

    /**
     * Drops every row whose yyyy-MM-dd day matches.
     */
    @Query("DELETE FROM WatchStep WHERE day = :day")
    suspend fun delete(day: String): Int

    @Query("DELETE FROM WatchStep")
    suspend fun clearTable()
}
