/*
 * Room access for sleep stages: bulk insert, a range read and pruning of old rows.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WatchSleepStageDao {
    @Insert
    suspend fun insert(list: List<WatchSleepStage>): List<Long>

    /**
     * Only stages lying wholly inside [start, end] are returned; a stage that began before start
     * or ends after end is left out.
     */
    @Query("SELECT * FROM WatchSleepStage WHERE start_time_millis >= :start AND end_time_millis <= :end ORDER BY start_time_millis ASC")
    suspend fun select(start: Long, end: Long): List<WatchSleepStage>

    /**
     * Removes stages that ended before the cutoff; a stage ending exactly at start is kept.
     */
    @Query("DELETE FROM WatchSleepStage WHERE end_time_millis < :start")
    suspend fun delete(start: Long): Int
}
