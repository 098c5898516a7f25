/*
 * Builds and maintains a Room SQLite database whose only user table is SampleEntity, at schema
 * version 1. createOpenHelper wires up a RoomOpenHelper delegate that creates, drops, validates
 * and opens the tables and forwards each lifecycle event to the registered callbacks; the
 * configured factory produces the final helper. createInvalidationTracker names the table watched
 * for changes, and clearAllTables empties that table inside a transaction before compacting the
 * file. The type converters, auto-migration specs and auto-migrations are all empty.
 */
package kr.go.tornelin.healthcare.v2.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeoulHealthDatabase_Impl extends SeoulHealthDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1; the first string after the delegate is the
    // identity hash that must equal the value written into room_master_table, and the second is a
    // legacy hash that Room checks as a fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both CREATE statements use IF NOT EXISTS, so running them against a file that already
        // has these tables leaves those tables untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SampleEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at key 42 and overwrites any earlier hash, so a
        // later open compares against the current one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c4fec44cfa014fa4afc1d2e537eba46')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only SampleEntity is dropped and room_master_table is left in place; the callbacks'
        // onDestructiveMigration runs after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `SampleEntity`");
        // mCallbacks can be null, so every callback loop is guarded, and each loop reads the size
        // once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before a migration runs; onPostMigrate has no matching
        // step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSampleEntity = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, type, not-null flag, primary-key position and default
        // value; id is key column 1, while name has position 0, meaning it is not part of the key.
        _columnsSampleEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSampleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSampleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSampleEntity = new TableInfo("SampleEntity", _columnsSampleEntity, _foreignKeysSampleEntity, _indicesSampleEntity);
        // Reads the live table's columns, foreign keys and indices from the open database so they
        // can be compared with the expected ones.
        final TableInfo _existingSampleEntity = TableInfo.read(_db, "SampleEntity");
        // Any difference, for example name stored as nullable, produces a failed result whose
        // message prints both the expected and the found descriptions, and Room then refuses to
        // open the database.
        if (!_infoSampleEntity.equals(_existingSampleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SampleEntity(kr.go.tornelin.healthcare.v2.data.entity.SampleEntity).\n"
                  + " Expected:\n" + _infoSampleEntity + "\n"
                  + " Found:\n" + _existingSampleEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c4fec44cfa014fa4afc1d2e537eba46", "007e01818cc0b98f9a6ff325878d61b2");
    // The helper takes the context and file name from the Room configuration, plus the callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the table named below is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only of SampleEntity changes, so a new entity has to be added here as
    // well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SampleEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread unless main-thread queries were allowed, because the
    // delete and the VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction, so invalidation observers are notified when
      // that transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SampleEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws, so the transaction is never left open; if
      // setTransactionSuccessful was not reached, the delete rolls back.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletion reaches the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Returns a fresh empty map on each call, because the database declares no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are registered, so both collections come back
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }
}
