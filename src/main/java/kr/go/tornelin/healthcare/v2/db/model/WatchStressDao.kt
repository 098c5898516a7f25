/*
 * Room access for stress rows, covering bulk insert, upload-state updates, pruning, and reads for
 * pending rows, for a time range or for one day.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchStressDao {
    @Insert
    suspend fun insert(list: List<WatchStress>): List<Long>

    @Update
    suspend fun update(watchStress: List<WatchStress>)

    @Update
    suspend fun update(watchStress: WatchStress)

    @Query("DELETE FROM WatchStress WHERE create_time_millis < :start")
    suspend fun delete(start: Long): Int

    /**
     * Days stored as yyyy-MM-dd compare as text in date order, so this returns unsent rows for one
     * name from today onward, oldest first.
     */
    @Query("SELECT * FROM WatchStress WHERE send = 0 AND day >= :today AND name = :name ORDER BY day ASC, time ASC")
    suspend fun select(today: String, name: String): List<WatchStress>

    /**
     * Room re-runs this query and emits a new list whenever the WatchStress table changes, so
     * observers see rows leave once their send value is updated.
     */
    @Query("SELECT * FROM WatchStress WHERE send = 0 AND day >= :today")
    fun select(today: String): LiveData<List<WatchStress>>

    /**
     * Both bounds are inclusive.
     */
    @Query("SELECT * FROM WatchStress WHERE create_time_millis >= :start AND create_time_millis <= :end ORDER BY create_time_millis ASC")
    suspend fun select(start: Long, end: Long): List<WatchStress>

    @Query("SELECT * FROM WatchStress WHERE day = :day")
    suspend fun selectDay(day: String): List<WatchStress>
}
