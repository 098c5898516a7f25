/*
 * Room data access for WatchOxygen rows: inserting readings, writing back changed send values,
 * reading them by day, by day and device name, or by time range, and pruning old ones.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchOxygenDao {

    /**
     * REPLACE overwrites any row with the same create_time_millis, so two readings stamped in the
     * same second keep only the later insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchOxygen: WatchOxygen): Long

    @Update
    suspend fun update(watchOxygen: WatchOxygen)

    @Update
    suspend fun update(list: List<WatchOxygen>)

    @Query("SELECT * FROM WatchOxygen WHERE day=:today ORDER BY create_time_millis")
    fun select(today: String): LiveData<List<WatchOxygen>>

    /**
     * BETWEEN includes both ends, and no order is applied to the result.
     */
    @Query("SELECT * FROM WatchOxygen WHERE create_time_millis BETWEEN :start AND :end")
    suspend fun select(
        start: Long,
        end: Long,
    ): List<WatchOxygen>

    @Query("SELECT * FROM WatchOxygen WHERE day=:day")
    suspend fun selectDay(day: String): List<WatchOxygen>

    @Query("SELECT * FROM WatchOxygen WHERE day=:today AND name=:name ORDER BY create_time_millis")
    suspend fun select(today: String, name: String): List<WatchOxygen>

    /**
     * Removes every row at or before the cutoff and returns how many were deleted.
     */
    @Query("DELETE FROM WatchOxygen WHERE create_time_millis <= :start")
    suspend fun delete(start: Long): Int
}
