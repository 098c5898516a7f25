/*
 * Defines the SQLite schema of nine tables, opens the database file through an open-helper
 * callback that creates, drops, migrates and validates that schema, and hands out one lazily built
 * DAO per table group. createOpenHelper wires a RoomOpenHelper whose delegate carries schema
 * version 5 and all table SQL. Room calls createAllTables on a new file and the auto-migration
 * chain on an older one, and onValidateSchema compares each live table with the shape it expects.
 * The invalidation tracker watches the same nine tables, so writes through any DAO can notify
 * observers. The DAO getters share this instance as their lock and cache each DAO in a volatile
 * field. clearAllTables empties every table in one transaction and then compacts the file.
 */
package kr.go.tornelin.healthcare.v2.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao_Impl;
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao_Impl;

/**
 * Table names, columns and indexes are written out separately in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so they must all stay in step. A
 * column added to the CREATE statement but not to the validation map makes the next open fail
 * validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one per getter. Each starts null and is assigned once, under the
  // instance lock. volatile makes a fully constructed DAO visible to threads that read the field
  // on the unlocked fast path.
  private volatile WatchAlarmDao _watchAlarmDao;

  private volatile WatchStepDao _watchStepDao;

  private volatile WatchHRDao _watchHRDao;

  private volatile WatchStressDao _watchStressDao;

  private volatile WatchOxygenDao _watchOxygenDao;

  private volatile WatchTrainingDao _watchTrainingDao;

  private volatile WatchSleepDao _watchSleepDao;

  private volatile WatchSleepStageDao _watchSleepStageDao;

  // Same single-assignment rule as the other cached DAOs. clearAllTables does not reset any of
  // these fields, so a DAO object outlives a wipe of its table.
  private volatile SmokingDao _smokingDao;

  // Builds the platform open helper from the database configuration. The callback holds the schema
  // version, the SQL for creating and dropping tables, and the schema check. It also holds the two
  // hash strings that the helper compares with the value stored in room_master_table whenever the
  // file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 passed here is the target version that the auto-migrations in getAutoMigrations lead
    // up to. For example, a file at version 3 passes through the 3_4 step and then the 4_5 step
    // before its schema is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Used for a new database file. IF NOT EXISTS keeps each statement from failing when a table
      // is already present. Most tables use a millisecond timestamp as the primary key, so two
      // rows stamped in the same millisecond in one table share a key.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so an insert must supply a value for each field.
        // create_time_millis is the only key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchAlarm` (`create_time_millis` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `watch_type` TEXT NOT NULL, `used` INTEGER NOT NULL, `wakeup_hour` INTEGER NOT NULL, `wakeup_min` INTEGER NOT NULL, `days` TEXT NOT NULL, PRIMARY KEY(`create_time_millis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStep` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `step` INTEGER NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
        // The unique index makes two WatchStep rows with the same day and the same step count
        // clash even when their create_time_millis differ. For example, a second row with 1200
        // steps on the same day is rejected by a plain INSERT.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WatchStep_day_step` ON `WatchStep` (`day`, `step`)");
        // WatchHR, WatchStress and WatchOxygen share one layout: a measured REAL value with max
        // and min, a raw TEXT field and a send flag stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchHR` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `hr` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStress` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `stress` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchOxygen` (`create_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `oxygen` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
        // WatchTraining is the only table keyed by a start time that also stores end_time_millis
        // next to per-session heart-rate, distance and calorie values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchTraining` (`create_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `code` TEXT NOT NULL, `display` TEXT NOT NULL, `hr` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `raw` TEXT NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`create_time_millis`))");
        // WatchSleep and WatchSleepStage are keyed by start_time_millis. A second session or stage
        // that begins in the same millisecond therefore has the same key as the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSleep` (`start_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `day` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `total` INTEGER NOT NULL, `deep` INTEGER NOT NULL, `light` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`start_time_millis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSleepStage` (`start_time_millis` INTEGER NOT NULL, `end_time_millis` INTEGER NOT NULL, `stage` TEXT NOT NULL, PRIMARY KEY(`start_time_millis`))");
        // AUTOINCREMENT means SQLite never reuses an id, even after deletes. After ids 1, 2 and 3
        // are deleted, including by clearAllTables, the next row still gets id 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Smoking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `action` INTEGER NOT NULL, `create_time` TEXT NOT NULL)");
        // room_master_table is kept outside the entity tables. dropAllTables and clearAllTables
        // leave it alone, so the stored hash survives both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps the table at exactly one row. The
        // stored string must equal the first hash passed to RoomOpenHelper, or opening the file
        // fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ef726211474eb8c2424342162d30778')");
      }

      // Used when the schema is rebuilt instead of migrated. It drops the nine entity tables and
      // then lets every registered callback react. IF EXISTS lets it run on a file where some
      // tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WatchAlarm`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchStep`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchHR`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchStress`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchOxygen`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchTraining`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchSleep`");
        _db.execSQL("DROP TABLE IF EXISTS `WatchSleepStage`");
        _db.execSQL("DROP TABLE IF EXISTS `Smoking`");
        // mCallbacks is null when no callbacks were added to the builder. The indexed loop visits
        // the callbacks in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file and only forwards to the callbacks. Callback
      // code can therefore rely on every table already existing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so the base class treats the database as open. The
        // tracker is set up next, before the callbacks run, so that writes a callback makes inside
        // onOpen are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes the triggers Room keeps for FTS tables so that
      // migration SQL works on the plain tables. The empty onPostMigrate below restores nothing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks tables one at a time, in a fixed order: the expected TableInfo is compared with
      // what TableInfo.read finds in the file. It returns at the first mismatch with a message
      // naming the table, its entity class, and both the expected and found shapes. An invalid
      // result stops Room from opening a file whose tables do not match what the DAOs assume.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, SQL type, not-null flag, primary-key position, default value
        // and origin. The key column gets position 1 and all others get 0. No column has a default
        // here. The map's size hint equals the column count, which is 7 for WatchAlarm.
        final HashMap<String, TableInfo.Column> _columnsWatchAlarm = new HashMap<String, TableInfo.Column>(7);
        _columnsWatchAlarm.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("watch_type", new TableInfo.Column("watch_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("wakeup_hour", new TableInfo.Column("wakeup_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("wakeup_min", new TableInfo.Column("wakeup_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchAlarm.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // WatchAlarm expects no foreign keys and no indexes, so both sets are empty. An index
        // added to the file by other means would make the comparison differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchAlarm = new TableInfo("WatchAlarm", _columnsWatchAlarm, _foreignKeysWatchAlarm, _indicesWatchAlarm);
        final TableInfo _existingWatchAlarm = TableInfo.read(_db, "WatchAlarm");
        // equals fails on any difference in column names, types, nullability or key position, or
        // in foreign keys or indexes. For example, a day column that reads back as nullable fails
        // the check.
        if (!_infoWatchAlarm.equals(_existingWatchAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchAlarm(kr.go.tornelin.healthcare.v2.db.model.WatchAlarm).\n"
                  + " Expected:\n" + _infoWatchAlarm + "\n"
                  + " Found:\n" + _existingWatchAlarm);
        }
        // WatchStep expects nine columns plus the one unique index, unlike the tables that follow.
        final HashMap<String, TableInfo.Column> _columnsWatchStep = new HashMap<String, TableInfo.Column>(9);
        _columnsWatchStep.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStep.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchStep = new HashSet<TableInfo.Index>(1);
        // This expected index must mirror the CREATE UNIQUE INDEX statement: the same name,
        // unique, columns day then step, both ascending. Changing either statement alone makes
        // validation fail on the next open.
        _indicesWatchStep.add(new TableInfo.Index("index_WatchStep_day_step", true, Arrays.asList("day", "step"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWatchStep = new TableInfo("WatchStep", _columnsWatchStep, _foreignKeysWatchStep, _indicesWatchStep);
        final TableInfo _existingWatchStep = TableInfo.read(_db, "WatchStep");
        if (!_infoWatchStep.equals(_existingWatchStep)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchStep(kr.go.tornelin.healthcare.v2.db.model.WatchStep).\n"
                  + " Expected:\n" + _infoWatchStep + "\n"
                  + " Found:\n" + _existingWatchStep);
        }
        // WatchHR expects ten columns with create_time_millis as its only key column.
        final HashMap<String, TableInfo.Column> _columnsWatchHR = new HashMap<String, TableInfo.Column>(10);
        _columnsWatchHR.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("hr", new TableInfo.Column("hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("max", new TableInfo.Column("max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("min", new TableInfo.Column("min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHR.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchHR = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchHR = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchHR = new TableInfo("WatchHR", _columnsWatchHR, _foreignKeysWatchHR, _indicesWatchHR);
        final TableInfo _existingWatchHR = TableInfo.read(_db, "WatchHR");
        if (!_infoWatchHR.equals(_existingWatchHR)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchHR(kr.go.tornelin.healthcare.v2.db.model.WatchHR).\n"
                  + " Expected:\n" + _infoWatchHR + "\n"
                  + " Found:\n" + _existingWatchHR);
        }
        // WatchStress matches the WatchHR layout, except that the measured column is stress
        // instead of hr.
        final HashMap<String, TableInfo.Column> _columnsWatchStress = new HashMap<String, TableInfo.Column>(10);
        _columnsWatchStress.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("stress", new TableInfo.Column("stress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("max", new TableInfo.Column("max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("min", new TableInfo.Column("min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchStress.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchStress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchStress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchStress = new TableInfo("WatchStress", _columnsWatchStress, _foreignKeysWatchStress, _indicesWatchStress);
        final TableInfo _existingWatchStress = TableInfo.read(_db, "WatchStress");
        if (!_infoWatchStress.equals(_existingWatchStress)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchStress(kr.go.tornelin.healthcare.v2.db.model.WatchStress).\n"
                  + " Expected:\n" + _infoWatchStress + "\n"
                  + " Found:\n" + _existingWatchStress);
        }
        // WatchOxygen follows the same layout, with oxygen as the measured column.
        final HashMap<String, TableInfo.Column> _columnsWatchOxygen = new HashMap<String, TableInfo.Column>(10);
        _columnsWatchOxygen.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("oxygen", new TableInfo.Column("oxygen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("max", new TableInfo.Column("max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("min", new TableInfo.Column("min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchOxygen.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchOxygen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchOxygen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchOxygen = new TableInfo("WatchOxygen", _columnsWatchOxygen, _foreignKeysWatchOxygen, _indicesWatchOxygen);
        final TableInfo _existingWatchOxygen = TableInfo.read(_db, "WatchOxygen");
        if (!_infoWatchOxygen.equals(_existingWatchOxygen)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchOxygen(kr.go.tornelin.healthcare.v2.db.model.WatchOxygen).\n"
                  + " Expected:\n" + _infoWatchOxygen + "\n"
                  + " Found:\n" + _existingWatchOxygen);
        }
        // WatchTraining has the widest table, with 15 columns. Only create_time_millis has key
        // position 1; end_time_millis is an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsWatchTraining = new HashMap<String, TableInfo.Column>(15);
        _columnsWatchTraining.put("create_time_millis", new TableInfo.Column("create_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("end_time_millis", new TableInfo.Column("end_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("hr", new TableInfo.Column("hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("max", new TableInfo.Column("max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("min", new TableInfo.Column("min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchTraining.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchTraining = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchTraining = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchTraining = new TableInfo("WatchTraining", _columnsWatchTraining, _foreignKeysWatchTraining, _indicesWatchTraining);
        final TableInfo _existingWatchTraining = TableInfo.read(_db, "WatchTraining");
        if (!_infoWatchTraining.equals(_existingWatchTraining)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchTraining(kr.go.tornelin.healthcare.v2.db.model.WatchTraining).\n"
                  + " Expected:\n" + _infoWatchTraining + "\n"
                  + " Found:\n" + _existingWatchTraining);
        }
        // WatchSleep has 11 columns and is keyed by start_time_millis. The per-stage totals are
        // INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsWatchSleep = new HashMap<String, TableInfo.Column>(11);
        _columnsWatchSleep.put("start_time_millis", new TableInfo.Column("start_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("end_time_millis", new TableInfo.Column("end_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("deep", new TableInfo.Column("deep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("light", new TableInfo.Column("light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("rem", new TableInfo.Column("rem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("awake", new TableInfo.Column("awake", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleep.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchSleep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchSleep = new TableInfo("WatchSleep", _columnsWatchSleep, _foreignKeysWatchSleep, _indicesWatchSleep);
        final TableInfo _existingWatchSleep = TableInfo.read(_db, "WatchSleep");
        if (!_infoWatchSleep.equals(_existingWatchSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchSleep(kr.go.tornelin.healthcare.v2.db.model.WatchSleep).\n"
                  + " Expected:\n" + _infoWatchSleep + "\n"
                  + " Found:\n" + _existingWatchSleep);
        }
        // WatchSleepStage has three columns: a start key, an end time and the stage text.
        final HashMap<String, TableInfo.Column> _columnsWatchSleepStage = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchSleepStage.put("start_time_millis", new TableInfo.Column("start_time_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleepStage.put("end_time_millis", new TableInfo.Column("end_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchSleepStage.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchSleepStage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchSleepStage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchSleepStage = new TableInfo("WatchSleepStage", _columnsWatchSleepStage, _foreignKeysWatchSleepStage, _indicesWatchSleepStage);
        final TableInfo _existingWatchSleepStage = TableInfo.read(_db, "WatchSleepStage");
        if (!_infoWatchSleepStage.equals(_existingWatchSleepStage)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchSleepStage(kr.go.tornelin.healthcare.v2.db.model.WatchSleepStage).\n"
                  + " Expected:\n" + _infoWatchSleepStage + "\n"
                  + " Found:\n" + _existingWatchSleepStage);
        }
        // Smoking is the only table whose key is a surrogate id rather than a timestamp, so id has
        // key position 1.
        final HashMap<String, TableInfo.Column> _columnsSmoking = new HashMap<String, TableInfo.Column>(6);
        _columnsSmoking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmoking.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmoking.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmoking.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmoking.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmoking.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmoking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmoking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmoking = new TableInfo("Smoking", _columnsSmoking, _foreignKeysSmoking, _indicesSmoking);
        final TableInfo _existingSmoking = TableInfo.read(_db, "Smoking");
        if (!_infoSmoking.equals(_existingSmoking)) {
          return new RoomOpenHelper.ValidationResult(false, "Smoking(kr.go.tornelin.healthcare.v2.db.model.Smoking).\n"
                  + " Expected:\n" + _infoSmoking + "\n"
                  + " Found:\n" + _existingSmoking);
        }
        // Reached only after all nine tables have matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ef726211474eb8c2424342162d30778", "da0eb12edfbdd53ace6aeb27e6c03f6d");
    // The helper configuration takes the context and file name from the builder's configuration
    // and attaches the callback built above. The factory from the same configuration then supplies
    // the concrete SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Sets up tracking for the nine entity tables. There are no FTS shadow tables and no views, so
  // both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names exactly. A table left out of this list would not
    // report changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WatchAlarm","WatchStep","WatchHR","WatchStress","WatchOxygen","WatchTraining","WatchSleep","WatchSleepStage","Smoking");
  }

  // Removes every row from the nine tables but keeps the tables themselves and room_master_table.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than straight to _db, so the base
      // class's transaction handling applies. All nine DELETEs commit together, or none do if one
      // throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WatchAlarm`");
      _db.execSQL("DELETE FROM `WatchStep`");
      _db.execSQL("DELETE FROM `WatchHR`");
      _db.execSQL("DELETE FROM `WatchStress`");
      _db.execSQL("DELETE FROM `WatchOxygen`");
      _db.execSQL("DELETE FROM `WatchTraining`");
      _db.execSQL("DELETE FROM `WatchSleep`");
      _db.execSQL("DELETE FROM `WatchSleepStage`");
      _db.execSQL("DELETE FROM `Smoking`");
      // Without this mark, endTransaction would roll back every DELETE above.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a DELETE threw. The full WAL checkpoint then moves logged pages into
      // the main file, and the query's cursor is closed right away because only its side effect is
      // wanted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction. When the caller already held an outer
      // transaction, the file is therefore left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room checks this
  // map against the converters supplied to the database builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchAlarmDao.class, WatchAlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchStepDao.class, WatchStepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchHRDao.class, WatchHRDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchStressDao.class, WatchStressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchOxygenDao.class, WatchOxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchTrainingDao.class, WatchTrainingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchSleepDao.class, WatchSleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchSleepStageDao.class, WatchSleepStageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmokingDao.class, SmokingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // None of the auto-migrations needs a spec class, so the required set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the steps 1→2, 2→3, 3→4 and 4→5 in order, and Room chains them from the file's version
  // up to 5. For example, a version-1 file runs all four steps, while a version-4 file runs only
  // the last.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. Later calls return the cached DAO from the unlocked read. The
  // first caller enters synchronized(this) and checks for null again, because another thread may
  // have built the DAO while this one waited. The implementation is then constructed once with
  // this database instance.
  @Override
  public WatchAlarmDao getWatchAlarmDao() {
    if (_watchAlarmDao != null) {
      return _watchAlarmDao;
    } else {
      // Every getter locks on the same database instance, so the first creations of different DAOs
      // are serialized with each other.
      synchronized(this) {
        // This second check inside the lock keeps two racing threads from each constructing a
        // separate WatchAlarmDao_Impl.
        if(_watchAlarmDao == null) {
          _watchAlarmDao = new WatchAlarmDao_Impl(this);
        }
        return _watchAlarmDao;
      }
    }
  }

  // Same lazy pattern, cached in _watchStepDao. Both threads of a race end up with the one
  // instance stored inside the lock.
  @Override
  public WatchStepDao getWatchStepDao() {
    if (_watchStepDao != null) {
      return _watchStepDao;
    } else {
      synchronized(this) {
        if(_watchStepDao == null) {
          _watchStepDao = new WatchStepDao_Impl(this);
        }
        return _watchStepDao;
      }
    }
  }

  // Same lazy pattern for the heart-rate DAO; the instance is built at most once per database
  // object.
  @Override
  public WatchHRDao getWatchHRDao() {
    if (_watchHRDao != null) {
      return _watchHRDao;
    } else {
      synchronized(this) {
        if(_watchHRDao == null) {
          _watchHRDao = new WatchHRDao_Impl(this);
        }
        return _watchHRDao;
      }
    }
  }

  // Same lazy pattern for the stress DAO. The unlocked read is only safe because the field is
  // volatile.
  @Override
  public WatchStressDao getWatchStressDao() {
    if (_watchStressDao != null) {
      return _watchStressDao;
    } else {
      synchronized(this) {
        if(_watchStressDao == null) {
          _watchStressDao = new WatchStressDao_Impl(this);
        }
        return _watchStressDao;
      }
    }
  }

  // Same lazy pattern for the oxygen DAO, which is constructed with this database instance.
  @Override
  public WatchOxygenDao getWatchOxygenDao() {
    if (_watchOxygenDao != null) {
      return _watchOxygenDao;
    } else {
      synchronized(this) {
        if(_watchOxygenDao == null) {
          _watchOxygenDao = new WatchOxygenDao_Impl(this);
        }
        return _watchOxygenDao;
      }
    }
  }

  // Same lazy pattern for the training DAO. Later calls return without taking the lock.
  @Override
  public WatchTrainingDao getWatchTrainingDao() {
    if (_watchTrainingDao != null) {
      return _watchTrainingDao;
    } else {
      synchronized(this) {
        if(_watchTrainingDao == null) {
          _watchTrainingDao = new WatchTrainingDao_Impl(this);
        }
        return _watchTrainingDao;
      }
    }
  }

  // Same lazy pattern for the sleep-session DAO, cached in _watchSleepDao.
  @Override
  public WatchSleepDao getWatchSleepDao() {
    if (_watchSleepDao != null) {
      return _watchSleepDao;
    } else {
      synchronized(this) {
        if(_watchSleepDao == null) {
          _watchSleepDao = new WatchSleepDao_Impl(this);
        }
        return _watchSleepDao;
      }
    }
  }

  // Same lazy pattern for the sleep-stage DAO. The null check inside the lock keeps construction
  // to a single time.
  @Override
  public WatchSleepStageDao getWatchSleepStageDao() {
    if (_watchSleepStageDao != null) {
      return _watchSleepStageDao;
    } else {
      synchronized(this) {
        if(_watchSleepStageDao == null) {
          _watchSleepStageDao = new WatchSleepStageDao_Impl(this);
        }
        return _watchSleepStageDao;
      }
    }
  }

  // Same lazy pattern for the Smoking DAO, the last of the nine getters that share the instance
  // lock.
  @Override
  public SmokingDao getSmokingDao() {
    if (_smokingDao != null) {
      return _smokingDao;
    } else {
      synchronized(this) {
        if(_smokingDao == null) {
          _smokingDao = new SmokingDao_Impl(this);
        }
        return _smokingDao;
      }
    }
  }
}
