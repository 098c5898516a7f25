/*
 * Upgrades the database from version 4 to 5 by adding the Smoking table.
 */
package kr.go.tornelin.healthcare.v2.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // AUTOINCREMENT makes SQLite give out ids that are never reused, even after rows are deleted;
    // repeat is stored as TEXT.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Smoking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `action` INTEGER NOT NULL, `create_time` TEXT NOT NULL)");
  }
}
