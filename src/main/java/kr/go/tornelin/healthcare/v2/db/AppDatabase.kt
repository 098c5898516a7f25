package kr.go.tornelin.healthcare.v2.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmData
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchHRData
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenData
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepData
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageData
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStepData
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStressData
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingData

const val APP_DATABASE_NAME = "app_db"

/**
 * Values for a row's send-state column: 0 means not yet sent, 1 means sent successfully.
 */
const val NOT_SEND = 0
const val SEND_SUCCESS = 1

/**
 * Any change to these entities or their fields needs a higher version and a migration, because
 * Room refuses a database whose schema no longer matches version 1. With exportSchema off, no
 * schema file is kept to compare against.
 */
@Database(entities = [
    WatchStepData::class,
    WatchHRData::class,
    WatchSleepData::class,
    WatchStressData::class,
    WatchSleepStageData::class,
    WatchOxygenData::class,
    WatchTrainingData::class,
    WatchAlarmData::class,
    Smoking::class], version = 1, exportSchema = false)
/**
 * Registering the converters here applies them to every entity and DAO, which is how list fields
 * such as Smoking.repeat are stored.
 */
@TypeConverters(DbTypeConverter::class)
abstract class AppDatabase: RoomDatabase() {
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
