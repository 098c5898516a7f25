/*
 * Declares the Room database that stores watch readings (steps, heart rate, stress, oxygen,
 * training, sleep, sleep stages, alarms) and smoking reminders, plus a database name and two
 * send-status constants. Room generates the concrete AppDatabase and hands out one DAO per entity
 * through the abstract properties. List-typed columns pass through DbTypeConverter. Schema changes
 * follow the version and auto-migration chain declared on the class.
 */
package kr.go.tornelin.healthcare.v2.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStage
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStep
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining

const val APP_DATABASE_NAME = "app_db"

const val NOT_SEND = 0
const val SEND_SUCCESS = 1

/**
 * Any change to these entities or their fields needs a higher version and a migration, because
 * Room refuses a database whose schema no longer matches version 5. The auto migrations are
 * generated from the exported schema of each version.
 */
@Database(entities = [
    WatchAlarm::class,
    WatchStep::class,
    WatchHR::class,
    WatchStress::class,
    WatchOxygen::class,
    WatchTraining::class,
    WatchSleep::class,
    WatchSleepStage::class,
    Smoking::class], version = 5, exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5)])
/**
 * Registering DbTypeConverter lets entities keep ArrayList<Int> and ArrayList<Boolean> fields,
 * such as Smoking.repeat, which Room stores as JSON text columns.
 */
@TypeConverters(DbTypeConverter::class)
abstract class AppDatabase: RoomDatabase() {
    /**
     * Room's generated subclass implements each abstract DAO property, so callers reach the tables
     * only through these DAOs and never build them directly.
     */
    abstract val watchStepDao: WatchStepDao
    abstract val watchHRDao: WatchHRDao
    abstract val watchSleepDao: WatchSleepDao
    abstract val watchStressDao: WatchStressDao
    abstract val watchSleepStageDao: WatchSleepStageDao
    abstract val watchOxygenDao: WatchOxygenDao
    abstract val watchTrainingDao: WatchTrainingDao
    abstract val watchAlarmDao: WatchAlarmDao
    abstract val smokingDao: SmokingDao
}
