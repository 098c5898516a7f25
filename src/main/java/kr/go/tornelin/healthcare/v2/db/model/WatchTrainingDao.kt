/*
 * Room access for WatchTraining rows: inserts, a live view of one day's sessions, and queries for
 * rows still unsent (send = 0) that can then be marked and written back through update.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchTrainingDao {

    /**
     * A row with the same create_time_millis is replaced; the returned Long is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchTraining: WatchTraining): Long

    @Query("select * from WatchTraining where day = :today")
    fun select(today: String): LiveData<List<WatchTraining>>

    /**
     * SQL between includes both start and end.
     */
    @Query("select * from WatchTraining where send = 0 and create_time_millis between :start and :end order by create_time_millis")
    suspend fun select(start: Long, end: Long): List<WatchTraining>

    @Query("select * from WatchTraining where send = 0 and day = :today and name = :name order by create_time_millis")
    suspend fun select(today: String, name: String): List<WatchTraining>

    @Update
    suspend fun update(watchTraining: WatchTraining)

    @Update
    suspend fun update(watchTraining: List<WatchTraining>)

    /**
     * Removes every row that started before start and returns how many were deleted.
     */
    @Query("delete from WatchTraining where create_time_millis < :start")
    suspend fun delete(start: Long): Int

}
