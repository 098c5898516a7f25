/*
 * Room access for WatchAlarm rows. select emits a LiveData list for one watch_type that updates on
 * table changes; insert replaces any row with the same create_time_millis, while update and delete
 * match rows by that key.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WatchAlarmDao {
    @Query("SELECT * FROM WatchAlarm where watch_type = :watchType")
    fun select(watchType: String): LiveData<List<WatchAlarm>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchAlarm: WatchAlarm)

    @Update
    suspend fun update(watchAlarm: WatchAlarm)

    @Delete
    suspend fun delete(watchAlarm: WatchAlarm)
}
