/*
 * Declares Room's access to the smoking table: insert, update and delete of single rows, full
 * reads as LiveData or as suspend calls, a lookup by id, a row count and a wipe.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SmokingDao {
    @Insert
    suspend fun insert(alarm: Smoking)

    /**
     * Room finds the row to delete, or to update, by the entity's primary key id.
     */
    @Delete
    suspend fun delete(entity: Smoking)

    /**
     * The returned LiveData runs the query again whenever the smoking table changes.
     */
    @Query("select * from smoking")
    fun select(): LiveData<List<Smoking>>

    @Query("select * from smoking")
    suspend fun suspendSelect(): List<Smoking>

    @Query("select * from smoking where id = :id")
    suspend fun suspendSelect(id: Int): Smoking

    @Update
    suspend fun update(entity: Smoking)

    @Query("SELECT count(*) FROM smoking")
    suspend fun count(): Int

    @Query("delete from smoking")
    suspend fun deleteAll()
}
