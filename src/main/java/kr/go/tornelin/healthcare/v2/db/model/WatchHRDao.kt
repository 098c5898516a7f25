/*
 * Room queries for WatchHR rows, all ordered by create_time_millis ascending. They select by day
 * as LiveData, by day and name skipping zero readings, by millisecond range, or by day. Inserts
 * replace same-key rows and return row ids.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchHRDao {
    @Query("SELECT * FROM WatchHR where day = :today order by create_time_millis asc")
    fun select(today: String): LiveData<List<WatchHR>>

    @Query("SELECT * FROM WatchHR where day = :today and name = :name and hr != 0 order by create_time_millis asc")
    suspend fun select(today: String, name: String): List<WatchHR>

    /**
     * Both range ends are inclusive.
     */
    @Query("SELECT * FROM WatchHR where create_time_millis >= :start and create_time_millis <= :end order by create_time_millis asc")
    suspend fun select(start: Long, end: Long): List<WatchHR>

    @Query("SELECT * FROM WatchHR where day = :day order by create_time_millis")
    suspend fun selectDay(day: String): List<WatchHR>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchHr: WatchHR): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<WatchHR>): List<Long>

    @Update
    suspend fun update(watchHr: WatchHR)

    @Update
    suspend fun update(list: List<WatchHR>)

    /**
     * Removes rows strictly older than start and returns how many were deleted.
     */
    @Query("delete FROM WatchHR where create_time_millis < :start")
    suspend fun delete(start: Long): Int
}
