/*
 * Moves the database from version 1 to 2 without running any SQL, so the schema stays unchanged.
 */
package kr.go.tornelin.healthcare.v2.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
