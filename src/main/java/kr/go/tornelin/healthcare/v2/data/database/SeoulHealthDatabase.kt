/*
 * Provides one process-wide Room database named seoul_health_database, holding SampleEntity at
 * schema version 1 and built lazily on first request.
 */
package kr.go.tornelin.healthcare.v2.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kr.go.tornelin.healthcare.v2.data.entity.SampleEntity

@Database(entities = [SampleEntity::class], version = 1)
abstract class SeoulHealthDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: SeoulHealthDatabase? = null

        /**
         * Returns the cached INSTANCE when it is set; otherwise it builds the database under the
         * companion's lock, stores it in INSTANCE and returns it. Passing applicationContext keeps
         * the database from holding a shorter-lived Context.
         */
        fun getDatabase(context: Context): SeoulHealthDatabase {
            // 이미 생성된 경우에는 재활용
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SeoulHealthDatabase::class.java,
                    "seoul_health_database"
                ).build()

                // INSTANCE를 사용하여 DB 인스턴스를 할당
                INSTANCE = instance

                // INSTANCE가 null이 아닌 instance를 반환
                return instance
            }
        }
        fun deleteAllTables(){

        }
    }
}
