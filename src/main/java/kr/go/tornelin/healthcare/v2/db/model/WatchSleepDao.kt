/*
 * Room data access for WatchSleep rows, with the same operations as the oxygen DAO but ranged and
 * ordered on start_time_millis.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchSleepDao {

    /**
     * REPLACE means a session with an already stored start time overwrites the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchSleep: WatchSleep): Long

    @Update
    suspend fun update(watchSleep: WatchSleep)

    @Update
    suspend fun update(watchSleep: List<WatchSleep>)

    /**
     * Matches on start time only, inclusive at both ends, without ordering.
     */
    @Query("SELECT * FROM WatchSleep WHERE start_time_millis BETWEEN :start AND :end")
    suspend fun select(
        start: Long,
        end: Long,
    ): List<WatchSleep>

    @Query("SELECT * FROM WatchSleep WHERE day=:day")
    suspend fun selectDay(day: String): List<WatchSleep>

    @Query("SELECT * FROM WatchSleep WHERE day=:today AND name=:name ORDER BY start_time_millis")
    suspend fun select(today: String, name: String): List<WatchSleep>

    /**
     * Deletes sessions that started at or before the cutoff, even if they end after it, and
     * returns the count.
     */
    @Query("DELETE FROM WatchSleep WHERE start_time_millis <= :start")
    suspend fun delete(start: Long): Int
}
