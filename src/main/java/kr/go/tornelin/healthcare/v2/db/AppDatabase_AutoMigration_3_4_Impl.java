/*
 * Upgrades the database from version 3 to 4 by adding seven tables: WatchStep, WatchHR,
 * WatchStress, WatchOxygen, WatchTraining, WatchSleep and WatchSleepStage. Each statement uses IF
 * NOT EXISTS, so a table that is already present is kept as it is. The statements run in the order
 * written, so the step table exists before its index is created.
 */
package kr.go.tornelin.healthcare.v2.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // create_time_millis is the primary key, so two step rows with the same millisecond timestamp
    // collide; send is stored as an INTEGER.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStep` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `step` INTEGER NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
    // The index is unique on day and step together, so a plain insert of a second row with the
    // same day and step count is rejected even when its timestamp differs.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WatchStep_day_step` ON `WatchStep` (`day`, `step`)");
    // WatchHR, WatchStress and WatchOxygen share one shape: a REAL reading with max and min, a raw
    // text column, and the millisecond primary key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchHR` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `hr` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStress` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `stress` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchOxygen` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `oxygen` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
    // Training rows add end_time_millis, code and display text, plus distance and calorie,
    // alongside the heart-rate fields.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchTraining` (`create_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `code` TEXT NOT NULL, `display` TEXT NOT NULL, `hr` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
    // Sleep rows are keyed by start_time_millis, and total, deep, light, rem and awake are all
    // INTEGER columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSleep` (`start_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `total` INTEGER NOT NULL, `deep` INTEGER NOT NULL, `light` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`start_time_millis`))");
    // Stage rows have no name or mac column and no foreign key, so nothing at the database level
    // ties them to a WatchSleep row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSleepStage` (`start_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `stage` TEXT NOT NULL, PRIMARY KEY(`start_time_millis`))");
  }
}
