package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WatchSleepStageDao {
    @Insert
    suspend fun insert(list: List<WatchSleepStage>): List<Long>

    /**
     * Only stages lying wholly inside [start, end] are returned, and a stage crossing either bound
     * is left out.
     */
    @Query("SELECT * FROM WatchSleepStage WHERE startTimeMillis >= :start AND endTimeMillis <= :end ORDER BY startTimeMillis ASC")
    suspend fun select(start: Long, end: Long): List<WatchSleepStage>

    /**
     * Any stage still ending at or after start is kept.
     */
    @Query("DELETE FROM WatchSleepStage WHERE endTimeMillis < :start")
    suspend fun delete(start: Long): Int
}
