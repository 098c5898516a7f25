/*
 * Keeps per-day records in a local SQLite database named daily, spread over three tables. The
 * condition table holds daily counters keyed by a date string, and the status table holds per-date
 * food, eyebody and diary values. The today table holds rows of hour, time, seven weekday flags, a
 * status and a type number. SQLiteOpenHelper creates the tables and seeds six today rows through
 * setDefaultLabel, and an upgrade drops and rebuilds everything. Each public read, insert, update
 * or delete opens its own handle and closes it before returning, while the overloads that take a
 * SQLiteDatabase reuse a handle the caller already holds and leave it open. The readers map cursor
 * columns by position, so they depend on the column order written in onCreate.
 */
package kr.go.tornelin.healthcare.helper

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import java.util.ArrayList

import kr.go.tornelin.healthcare.common.util.Vaild

import timber.log.Timber

/**
 * getReadableDatabase and getWritableDatabase hand back the helper's cached connection; every
 * public method here closes it at its end, so the next call opens it again.
 */
class SQLiteDBHelperDao(context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val mContext: Context = context


    /**
     * Runs only when the database file does not exist yet, or from onUpgrade after the tables are
     * dropped. The CREATE statements fix the column order that each positional cursor read below
     * relies on; for condition that is seq, step, water, water_count, bowel, bowel_count, date,
     * weight, updateStatus, indices 0 to 8.
     */
    override fun onCreate(db: SQLiteDatabase) {

        // water, bowel, date and weight have text affinity, so numbers written into them are kept
        // as text, e.g. a water value of 1.5 is stored as "1.5".
        val CREATE_TABLE = "CREATE TABLE $TABLE_CONDITION($KEY_SEQ INTEGER PRIMARY KEY AUTOINCREMENT,$KEY_STEP INTEGER, $KEY_WATER VARCHAR, $KEY_WATER_COUNT INTEGER, $KEY_BOWEL VARCHAR, $KEY_BOWEL_COUNT INTEGER, $KEY_DATE VARCHAR, $KEY_WEIGHT VARCHAR DEFAULT ''," + " $KEY_UPDATE_STATUS INTEGER)"
        val CREATE_TABLE_STATUS = "CREATE TABLE $TABLE_STATUS($KEY_STATUS_SEQ INTEGER PRIMARY KEY AUTOINCREMENT,$KEY_FOOD INTEGER, $KEY_FOOD_POSITION VARCHAR, $KEY_EYEBODY INTEGER, $KEY_DIARY INTEGER, $KEY_STATUS_DATE VARCHAR)"
        // today has twelve columns, seq, hour, time, the seven flags mon through sun, status and
        // type, read back by indices 0 to 11.
        val CREATE_TABLE_TODAY = "CREATE TABLE $TABLE_TODAY($KEY_TODAY_SEQ INTEGER PRIMARY KEY AUTOINCREMENT,$KEY_TODAY_HOUR INTEGER, $KEY_TODAY_TIME INTEGER, $KEY_TODAY_MON INTEGER, $KEY_TODAY_TUS INTEGER, $KEY_TODAY_WEN INTEGER ," +
                " $KEY_TODAY_TUR INTEGER, $KEY_TODAY_FRI INTEGER, $KEY_TODAY_SAT INTEGER, $KEY_TODAY_SUN INTEGER, $KEY_TODAY_STATUS INTEGER, $KEY_TODAY_TYPE INTEGER)"

        db.execSQL(CREATE_TABLE)
        db.execSQL(CREATE_TABLE_STATUS)
        db.execSQL(CREATE_TABLE_TODAY)

        // Seeding goes through the db argument because calling getWritableDatabase from inside
        // onCreate would re-enter the helper and throw, so the public addConfigurationToday cannot
        // be used here.
        setDefaultLabel(db)
    }

    /**
     * Any upward version change discards every stored row: the three tables are dropped and
     * onCreate rebuilds them and reseeds the default today rows, so raising DATABASE_VERSION wipes
     * the stored data.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        val DROP_TABLE = "DROP TABLE IF EXISTS $TABLE_CONDITION"
        val DROP_TABLE_STATUS = "DROP TABLE IF EXISTS $TABLE_STATUS"
        val DROP_TABLE_TODAY = "DROP TABLE IF EXISTS $TABLE_TODAY"


        db.execSQL(DROP_TABLE)
        db.execSQL(DROP_TABLE_STATUS)
        db.execSQL(DROP_TABLE_TODAY)

        onCreate(db)

    }

    /**
     * Inserts six fixed rows into today through the handle passed in, without opening or closing
     * it. Called from onCreate and from deleteAllConfiguration after the tables are emptied, so a
     * new or reset database starts with exactly these rows, numbered seq 1 to 6 in insertion order
     * by AUTOINCREMENT.
     */
    fun setDefaultLabel(db: SQLiteDatabase) {

        var todayConfigurationVo: TodayConfigurationVo

        todayConfigurationVo = TodayConfigurationVo(8, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1)
        addConfigurationToday(todayConfigurationVo, db)

        todayConfigurationVo = TodayConfigurationVo(11, 0, 1, 1, 1, 1, 1, 0, 0, 1, 2)
        addConfigurationToday(todayConfigurationVo, db)

        todayConfigurationVo = TodayConfigurationVo(15, 0, 1, 1, 1, 1, 1, 0, 0, 1, 2)
        addConfigurationToday(todayConfigurationVo, db)

        todayConfigurationVo = TodayConfigurationVo(13, 0, 1, 1, 1, 1, 1, 0, 0, 1, 3)
        addConfigurationToday(todayConfigurationVo, db)

        todayConfigurationVo = TodayConfigurationVo(8, 0, 1, 1, 1, 1, 1, 0, 0, 0, 4)
        addConfigurationToday(todayConfigurationVo, db)

        todayConfigurationVo = TodayConfigurationVo(8, 0, 1, 1, 1, 1, 1, 0, 0, 0, 5)
        addConfigurationToday(todayConfigurationVo, db)
    }

    /**
     * Returns every condition row whose date equals the given string, or an empty list when none
     * match. The schema does not stop several rows from sharing one date, so the list can hold
     * more than one entry.
     */
    fun getConfigurations(date: String): List<ConfigurationVo> {
        val configurationVoList: MutableList<ConfigurationVo> = ArrayList()

        val selectQuery = "SELECT  * FROM $TABLE_CONDITION WHERE $KEY_DATE = ?"

        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        // date is bound as a ? argument, so it is compared as an exact string and must use the
        // same format that was stored.
        db?.run { cursor = db.rawQuery(selectQuery, arrayOf(date)) }

        // moveToFirst is false for an empty result, so the loop never runs and the empty list is
        // returned.
        if (cursor?.moveToFirst() == true) {
            do {
                val configurationVo = ConfigurationVo()
                // Values are read as strings and parsed; a NULL or non-numeric value in an integer
                // column makes parseInt throw NumberFormatException out of this method.
                configurationVo.seq = Integer.parseInt(cursor!!.getString(0))
                configurationVo.step = Integer.parseInt(cursor!!.getString(1))
                configurationVo.water = cursor!!.getString(2)
                configurationVo.water_count = Integer.parseInt(cursor!!.getString(3))
                configurationVo.bowel = cursor!!.getString(4)
                configurationVo.bowel_count = Integer.parseInt(cursor!!.getString(5))
                configurationVo.date = cursor!!.getString(6)
                configurationVo.weight = cursor!!.getString(7)
                configurationVo.updateStatus = Integer.parseInt(cursor!!.getString(8))


                configurationVoList.add(configurationVo)
            } while (cursor!!.moveToNext())
        }

        cursor?.close()
        db?.close()

        return configurationVoList
    }

    /**
     * Collects condition rows whose updateStatus is 0 and whose date differs from the string
     * Vaild.getNowTime() returns, so that date's row is left out even when its status is 0.
     * Writing a nonzero status with updateConfiguration type 4 removes a row from later results.
     */
    fun getUpdateConfigurations(): List<ConfigurationVo> {
        val configurationVoList: MutableList<ConfigurationVo> = ArrayList()

        // The date is placed into the SQL text inside single quotes rather than bound, and it
        // excludes a row only when it matches the stored date character for character.
        val selectQuery = "SELECT * FROM $TABLE_CONDITION WHERE $KEY_UPDATE_STATUS = 0 AND $KEY_DATE != '" + Vaild.getNowTime() + "'"
        Timber.i("select query : $selectQuery")
        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        db?.run { cursor = db.rawQuery(selectQuery, null) }

        if (cursor?.moveToFirst() == true) {
            do {
                val configurationVo = ConfigurationVo()
                configurationVo.seq = Integer.parseInt(cursor!!.getString(0))
                configurationVo.step = Integer.parseInt(cursor!!.getString(1))
                configurationVo.water = cursor!!.getString(2)
                configurationVo.water_count = Integer.parseInt(cursor!!.getString(3))
                configurationVo.bowel = cursor!!.getString(4)
                configurationVo.bowel_count = Integer.parseInt(cursor!!.getString(5))
                configurationVo.date = cursor!!.getString(6)
                configurationVo.weight = cursor!!.getString(7)
                configurationVo.updateStatus = Integer.parseInt(cursor!!.getString(8))


                configurationVoList.add(configurationVo)
            } while (cursor!!.moveToNext())
        }

        cursor?.close()
        db?.close()

        return configurationVoList
    }

    /**
     * Same pattern as getConfigurations for the status table: all rows for the exact date string,
     * read by indices 0 to 5 in the order onCreate declares.
     */
    fun getStatusConfigurations(date: String): List<FoodConfigurationVo> {
        val configurationVoList: MutableList<FoodConfigurationVo> = ArrayList()

        val selectQuery = "SELECT  * FROM $TABLE_STATUS WHERE $KEY_STATUS_DATE = ?"

        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        db?.run { cursor = db.rawQuery(selectQuery, arrayOf(date)) }

        if (cursor?.moveToFirst() == true) {
            do {
                val configurationVo = FoodConfigurationVo()
                // toInt behaves like Integer.parseInt and throws NumberFormatException on
                // non-numeric text; on a NULL column the !! throws first.
                configurationVo.seq = cursor!!.getString(0)!!.toInt()
                configurationVo.food = cursor!!.getString(1)!!.toInt()
                configurationVo.food_position = cursor!!.getString(2)
                configurationVo.eyebody = cursor!!.getString(3)!!.toInt()
                configurationVo.diary = cursor!!.getString(4)!!.toInt()
                configurationVo.date = cursor!!.getString(5)


                configurationVoList.add(configurationVo)
            } while (cursor!!.moveToNext())
        }

        cursor?.close()
        db?.close()

        return configurationVoList
    }

    /**
     * Returns all today rows of one type. The Int is written straight into the SQL text, where it
     * renders only as digits and an optional minus sign, so no quoting is needed.
     */
    fun getTodayConfigurations(type: Int): List<TodayConfigurationVo> {
        val configurationVoList: MutableList<TodayConfigurationVo> = ArrayList()

        val selectQuery = "SELECT  * FROM $TABLE_TODAY WHERE $KEY_TODAY_TYPE = $type"

        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        db?.run { cursor = db.rawQuery(selectQuery, null) }

        if (cursor?.moveToFirst() == true) {
            do {
                val configurationVo = TodayConfigurationVo()
                configurationVo.seq = Integer.parseInt(cursor!!.getString(0))
                configurationVo.hour = Integer.parseInt(cursor!!.getString(1))
                configurationVo.time = Integer.parseInt(cursor!!.getString(2))
                configurationVo.mon = Integer.parseInt(cursor!!.getString(3))
                configurationVo.tus = Integer.parseInt(cursor!!.getString(4))
                configurationVo.wen = Integer.parseInt(cursor!!.getString(5))
                configurationVo.tur = Integer.parseInt(cursor!!.getString(6))
                configurationVo.fri = Integer.parseInt(cursor!!.getString(7))
                configurationVo.sat = Integer.parseInt(cursor!!.getString(8))
                configurationVo.sun = Integer.parseInt(cursor!!.getString(9))
                configurationVo.status = Integer.parseInt(cursor!!.getString(10))
                configurationVo.type = Integer.parseInt(cursor!!.getString(11))

                configurationVoList.add(configurationVo)
            } while (cursor!!.moveToNext())
        }

        cursor?.close()
        db?.close()

        return configurationVoList
    }

    /**
     * Returns every today row regardless of type, with the same index mapping as
     * getTodayConfigurations, as a MutableList the caller may change.
     */
    fun getTodayAllConfigurations(): MutableList<TodayConfigurationVo> {
        val configurationVoList: MutableList<TodayConfigurationVo> = ArrayList()

        val selectQuery = "SELECT  * FROM $TABLE_TODAY"

        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        db?.run { cursor = db.rawQuery(selectQuery, null) }

        if (cursor?.moveToFirst() == true) {
            do {
                val configurationVo = TodayConfigurationVo()
                configurationVo.seq = Integer.parseInt(cursor!!.getString(0))
                configurationVo.hour = Integer.parseInt(cursor!!.getString(1))
                configurationVo.time = Integer.parseInt(cursor!!.getString(2))
                configurationVo.mon = Integer.parseInt(cursor!!.getString(3))
                configurationVo.tus = Integer.parseInt(cursor!!.getString(4))
                configurationVo.wen = Integer.parseInt(cursor!!.getString(5))
                configurationVo.tur = Integer.parseInt(cursor!!.getString(6))
                configurationVo.fri = Integer.parseInt(cursor!!.getString(7))
                configurationVo.sat = Integer.parseInt(cursor!!.getString(8))
                configurationVo.sun = Integer.parseInt(cursor!!.getString(9))
                configurationVo.status = Integer.parseInt(cursor!!.getString(10))
                configurationVo.type = Integer.parseInt(cursor!!.getString(11))

                configurationVoList.add(configurationVo)
            } while (cursor!!.moveToNext())
        }

        cursor?.close()
        db?.close()

        return configurationVoList
    }

    /**
     * Answers whether at least one today row of the same type sits at the same hour and time and
     * shares at least one weekday flag value with the argument. The WHERE clause is built from the
     * object's numbers, and the method returns true as soon as the query yields any row.
     */
    fun getTodaySelectConfigurations(todayConfigurationVo: TodayConfigurationVo): Boolean {
        var result = false
        var weeTemp: String = " and ("
        weeTemp += KEY_TODAY_MON + " = " + todayConfigurationVo.mon
        weeTemp += " or " + KEY_TODAY_TUS + " = " + todayConfigurationVo.tus
        weeTemp += " or " + KEY_TODAY_WEN + " = " + todayConfigurationVo.wen
        weeTemp += " or " + KEY_TODAY_TUR + " = " + todayConfigurationVo.tur
        weeTemp += " or " + KEY_TODAY_FRI + " = " + todayConfigurationVo.fri
        weeTemp += " or " + KEY_TODAY_SAT + " = " + todayConfigurationVo.sat
        weeTemp += " or " + KEY_TODAY_SUN + " = " + todayConfigurationVo.sun
        weeTemp += ")"

        weeTemp += " and " + KEY_TODAY_HOUR + " = " + todayConfigurationVo.hour
        weeTemp += " and " + KEY_TODAY_TIME + " = " + todayConfigurationVo.time


        // For type 2, hour 11, time 0 and flags 1,1,1,1,1,0,0 the query reads WHERE type = 2 and
        // (mon = 1 or tus = 1 or wen = 1 or tur = 1 or fri = 1 or sat = 0 or sun = 0) and hour =
        // 11 and time = 0. The OR group is true when any single flag equals the stored one,
        // whether both are 1 or both are 0.
        val selectQuery = "SELECT  * FROM $TABLE_TODAY WHERE $KEY_TODAY_TYPE = ${todayConfigurationVo.type} $weeTemp"



        var db: SQLiteDatabase? = getWritableDatabase()
        var cursor: Cursor? = null

        db?.run { cursor = db.rawQuery(selectQuery, null) }

        // The loop only sets result and reads no columns, so the answer is the same as moveToFirst
        // returning true.
        if (cursor?.moveToFirst() == true) {
            do {
                result = true


            } while (cursor?.moveToNext() == true)
        }
        cursor?.close()
        db?.close()

        return result
    }

    /**
     * Opens a handle, inserts one condition row through the private overload, then closes it. The
     * row is added even if another row already has the same date.
     */
    fun addConfiguration(configurationVo: ConfigurationVo) {

        val db: SQLiteDatabase? = getReadableDatabase()
        addConfiguration(db!!, configurationVo)
        db.close()
    }

    /**
     * Leaves db open for the caller. The object's seq is not written; SQLite assigns the next
     * AUTOINCREMENT value. insert reports a failure by returning -1 rather than throwing, and that
     * value is discarded here.
     */
    private fun addConfiguration(db: SQLiteDatabase, configurationVo: ConfigurationVo) {

        val values = ContentValues()
        values.put(KEY_STEP, configurationVo.step)
        values.put(KEY_WATER, configurationVo.water)
        values.put(KEY_WATER_COUNT, configurationVo.water_count)
        values.put(KEY_BOWEL, configurationVo.bowel)
        values.put(KEY_BOWEL_COUNT, configurationVo.bowel_count)
        values.put(KEY_DATE, configurationVo.date)
        values.put(KEY_WEIGHT, configurationVo.weight)
        values.put(KEY_UPDATE_STATUS, configurationVo.updateStatus)
        db.insert(TABLE_CONDITION, null, values)
    }

    /**
     * Public entry for adding one today row; it opens and closes its own handle around the insert.
     */
    fun addConfigurationToday(todayConfigurationVo: TodayConfigurationVo) {

        val db: SQLiteDatabase? = getReadableDatabase()
        addConfigurationToday(db!!, todayConfigurationVo)
        db.close()
    }

    /**
     * Same insert with the arguments swapped, used by setDefaultLabel; it only forwards to the
     * overload below.
     */
    fun addConfigurationToday(todayConfigurationVo: TodayConfigurationVo, db: SQLiteDatabase) {
        addConfigurationToday(db, todayConfigurationVo)
    }

    /**
     * Writes every today column except seq, which AUTOINCREMENT fills, and leaves the handle open.
     */
    fun addConfigurationToday(db: SQLiteDatabase, todayConfigurationVo: TodayConfigurationVo) {
        val values = ContentValues()
        values.put(KEY_TODAY_HOUR, todayConfigurationVo.hour)
        values.put(KEY_TODAY_TIME, todayConfigurationVo.time)
        values.put(KEY_TODAY_MON, todayConfigurationVo.mon)
        values.put(KEY_TODAY_TUS, todayConfigurationVo.tus)
        values.put(KEY_TODAY_WEN, todayConfigurationVo.wen)
        values.put(KEY_TODAY_TUR, todayConfigurationVo.tur)
        values.put(KEY_TODAY_FRI, todayConfigurationVo.fri)
        values.put(KEY_TODAY_SAT, todayConfigurationVo.sat)
        values.put(KEY_TODAY_SUN, todayConfigurationVo.sun)
        values.put(KEY_TODAY_STATUS, todayConfigurationVo.status)
        values.put(KEY_TODAY_TYPE, todayConfigurationVo.type)
        db.insert(TABLE_TODAY, null, values)
    }

    /**
     * Adds one status row per call; like addConfiguration it does not check whether the date
     * already has a row.
     */
    fun addStatisConfiguration(foodConfigurationVo: FoodConfigurationVo) {

        val db: SQLiteDatabase? = getReadableDatabase()
        addStatisConfiguration(db!!, foodConfigurationVo)
        db.close()
    }

    /**
     * Reuses the caller's handle without closing it; the object's seq is not written.
     */
    fun addStatisConfiguration(db: SQLiteDatabase, foodConfigurationVo: FoodConfigurationVo) {

        val values = ContentValues()
        values.put(KEY_FOOD, foodConfigurationVo.food)
        values.put(KEY_FOOD_POSITION, foodConfigurationVo.food_position)
        values.put(KEY_EYEBODY, foodConfigurationVo.eyebody)
        values.put(KEY_DIARY, foodConfigurationVo.diary)
        values.put(KEY_STATUS_DATE, foodConfigurationVo.date)
        db.insert(TABLE_STATUS, null, values)
    }

    /**
     * Returns the first condition row whose date matches, or null when there is none or when
     * reading it throws, in which case the stack trace is printed. Later rows with the same date
     * are ignored, unlike in getConfigurations.
     */
    fun getConfiguration(date: String): ConfigurationVo? {
        val db: SQLiteDatabase? = getReadableDatabase()
        var cursor: Cursor? = null

        var configurationVo: ConfigurationVo? = null

        db?.run {
            cursor = db.query(TABLE_CONDITION, arrayOf(KEY_SEQ, KEY_STEP, KEY_WATER, KEY_WATER_COUNT, KEY_BOWEL, KEY_BOWEL_COUNT, KEY_DATE, KEY_WEIGHT, KEY_UPDATE_STATUS), "$KEY_DATE=?",
                    arrayOf(date), null, null, null, null)
        }

        // The finally block closes the cursor and the helper's database whether parsing succeeded
        // or not.
        try {
            if (cursor != null && cursor!!.moveToFirst()) {

                configurationVo = ConfigurationVo(
                        Integer.parseInt(cursor!!.getString(0)),
                        Integer.parseInt(cursor!!.getString(1)),
                        cursor!!.getString(2),
                        cursor!!.getString(3).toInt(),
                        cursor!!.getString(4),
                        cursor!!.getString(5).toInt(),
                        cursor!!.getString(6),
                        cursor!!.getString(7),
                        cursor!!.getString(8).toInt())

            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            db?.close()
        }

        return configurationVo
    }

    /**
     * Looks up one today row by its primary key, so at most one row can match. It returns null if
     * the seq is absent or a column fails to parse. The constructor receives column values 0 to 11
     * in order.
     */
    fun getTodayConfiguration(seq: Int): TodayConfigurationVo? {
        val db: SQLiteDatabase? = getReadableDatabase()
        var cursor: Cursor? = null

        var configurationVo: TodayConfigurationVo? = null

        db?.run {
            cursor = db.query(TABLE_TODAY, arrayOf(KEY_TODAY_SEQ,
                    KEY_TODAY_HOUR, KEY_TODAY_TIME, KEY_TODAY_MON,
                    KEY_TODAY_TUS, KEY_TODAY_WEN, KEY_TODAY_TUR,
                    KEY_TODAY_FRI, KEY_TODAY_SAT, KEY_TODAY_SUN,
                    KEY_TODAY_STATUS, KEY_TODAY_TYPE), "$KEY_TODAY_SEQ=?",
                    arrayOf(seq.toString()), null, null, null, null)
        }

        try {
            if (cursor != null && cursor!!.moveToFirst()) {

                configurationVo = TodayConfigurationVo(
                        Integer.parseInt(cursor!!.getString(0)),
                        Integer.parseInt(cursor!!.getString(1)),
                        Integer.parseInt(cursor!!.getString(2)),
                        Integer.parseInt(cursor!!.getString(3)),
                        Integer.parseInt(cursor!!.getString(4)),
                        Integer.parseInt(cursor!!.getString(5)),
                        Integer.parseInt(cursor!!.getString(6)),
                        Integer.parseInt(cursor!!.getString(7)),
                        Integer.parseInt(cursor!!.getString(8)),
                        Integer.parseInt(cursor!!.getString(9)),
                        Integer.parseInt(cursor!!.getString(10)),
                        Integer.parseInt(cursor!!.getString(11))
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            db?.close()
        }

        return configurationVo
    }

    /**
     * Returns the first status row for the date or null, with the same error handling as
     * getConfiguration.
     */
    fun getStatusConfiguration(date: String): FoodConfigurationVo? {
        val db: SQLiteDatabase? = getReadableDatabase()
        var cursor: Cursor? = null

        var configurationVo: FoodConfigurationVo? = null

        db?.run {
            cursor = db.query(TABLE_STATUS, arrayOf(KEY_STATUS_SEQ, KEY_FOOD, KEY_FOOD_POSITION, KEY_EYEBODY, KEY_DIARY, KEY_STATUS_DATE), "$KEY_STATUS_DATE=?",
                    arrayOf(date), null, null, null, null)
        }

        try {
            if (cursor != null && cursor!!.moveToFirst()) {
                configurationVo = FoodConfigurationVo(
                        Integer.parseInt(cursor!!.getString(0)),
                        Integer.parseInt(cursor!!.getString(1)),
                        cursor!!.getString(2),
                        Integer.parseInt(cursor!!.getString(3)),
                        Integer.parseInt(cursor!!.getString(4)),
                        cursor!!.getString(5)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            db?.close()
        }

        return configurationVo
    }

    /**
     * Sets one field on every condition row with the given date and returns the number of rows
     * changed, which is 0 when no row has that date. type picks the field: 1 step, 2 water, 3
     * bowel, 4 updateStatus, 5 weight; count feeds types 1 to 4 and weight feeds only type 5.
     */
    fun updateConfiguration(count: Int, date: String, type: Int, weight: String): Int {
        val db: SQLiteDatabase? = getWritableDatabase()
        val values = ContentValues()


        when (type) {
            1 -> values.put(KEY_STEP, count)
            2 -> {
                // Water is stored as count times 0.25 in text form, next to the raw count: count 6
                // gives water "1.5" and water_count 6, and count 3 gives "0.75".
                values.put(KEY_WATER, (count * 0.25).toString())
                values.put(KEY_WATER_COUNT, count)
            }
            3 -> {
                // Both bowel columns receive the same count, and the text column holds it as text,
                // e.g. "3".
                values.put(KEY_BOWEL, count)
                values.put(KEY_BOWEL_COUNT, count)
            }
            4 -> values.put(KEY_UPDATE_STATUS, count)
            5 -> values.put(KEY_WEIGHT, weight)
        }

        var db_count = 1

        // For a type outside 1 to 5, values stays empty, and Android's update rejects empty
        // ContentValues with IllegalArgumentException, which this catch logs.
        try {
            db_count = db?.run {
                db.update(
                        TABLE_CONDITION,
                        values,
                        "$KEY_DATE = ?",
                        arrayOf(date)
                )
            }!!
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            db?.close()
        }
        return db_count
    }

    /**
     * Status-table counterpart of updateConfiguration: type 1 writes food and the position string,
     * 2 eyebody and 3 diary, each set to result on every row with the given date. The return value
     * is the number of rows changed.
     */
    fun updateStatusConfiguration(result: Int, date: String, type: Int, postion: String): Int {
        val db: SQLiteDatabase? = getWritableDatabase()
        val values = ContentValues()

        when (type) {
            3 -> values.put(KEY_DIARY, result)
            2 -> values.put(KEY_EYEBODY, result)
            1 -> {
                values.put(KEY_FOOD, result)
                values.put(KEY_FOOD_POSITION, postion)
            }
        }

        var db_count = 1

        try {
            db_count = db?.run {
                db.update(
                        TABLE_STATUS,
                        values,
                        "$KEY_STATUS_DATE = ?",
                        arrayOf(date)
                )
            }!!
        } catch (e: Exception) {
        } finally {
            db?.close()
        }

        return db_count
    }

    /**
     * Overwrites every field of the today row whose seq equals the object's seq. seq is used only
     * in the WHERE clause and is never changed, and 0 is returned when no row has that seq.
     */
    fun updateTodayConfiguration(todayConfigurationVo: TodayConfigurationVo): Int {
        val db: SQLiteDatabase? = getWritableDatabase()
        val values = ContentValues()

        values.put(KEY_TODAY_HOUR, todayConfigurationVo.hour)
        values.put(KEY_TODAY_TIME, todayConfigurationVo.time)
        values.put(KEY_TODAY_MON, todayConfigurationVo.mon)
        values.put(KEY_TODAY_TUS, todayConfigurationVo.tus)
        values.put(KEY_TODAY_WEN, todayConfigurationVo.wen)
        values.put(KEY_TODAY_TUR, todayConfigurationVo.tur)
        values.put(KEY_TODAY_FRI, todayConfigurationVo.fri)
        values.put(KEY_TODAY_SAT, todayConfigurationVo.sat)
        values.put(KEY_TODAY_SUN, todayConfigurationVo.sun)
        values.put(KEY_TODAY_STATUS, todayConfigurationVo.status)
        values.put(KEY_TODAY_TYPE, todayConfigurationVo.type)

        var db_count = 1

        try {
            db_count = db?.run {
                db.update(
                        TABLE_TODAY,
                        values,
                        "$KEY_TODAY_SEQ = ?",
                        arrayOf(todayConfigurationVo.seq.toString())
                )
            }!!
        } catch (e: Exception) {
        } finally {
            db?.close()
        }

        return db_count
    }

    /**
     * Changes only the status column of one today row, leaving hour, time, weekday flags and type
     * as they are.
     */
    fun updateTodayConfiguration(seq: Int, updateStatus: Int): Int {
        val db: SQLiteDatabase? = getWritableDatabase()

        val values = ContentValues()
        values.put(KEY_TODAY_STATUS, updateStatus)

        var db_count = 1

        try {
            db_count = db?.run {
                db.update(
                        TABLE_TODAY,
                        values,
                        "$KEY_TODAY_SEQ = ?",
                        arrayOf(seq.toString())
                )
            }!!
        } catch (e: Exception) {
        } finally {
            db?.close()
        }

        return db_count
    }

    /**
     * Sets status on every today row of the given type at once, e.g. type 2 with updateStatus 0
     * changes each row whose type is 2, and returns how many rows changed.
     */
    fun updateAllTodayConfiguration(type: Int, updateStatus: Int): Int {
        val db: SQLiteDatabase? = getWritableDatabase()

        val values = ContentValues()
        values.put(KEY_TODAY_STATUS, updateStatus)

        var db_count = 1

        try {
            db_count = db?.run {
                db.update(
                        TABLE_TODAY,
                        values,
                        "$KEY_TODAY_TYPE = ?",
                        arrayOf(type.toString())
                )
            }!!
        } catch (e: Exception) {
        } finally {
            db?.close()
        }

        return db_count
    }

    /**
     * Deletes the today row with this seq and returns 0 or 1, since seq is the primary key.
     * AUTOINCREMENT does not hand out the freed seq again.
     */
    fun deleteTodayConfiguration(seq: Int): Int {
        val db: SQLiteDatabase? = getWritableDatabase()


        var db_count = 1

        try {
            db_count = db?.run {
                db.delete(
                        TABLE_TODAY,
                        "$KEY_TODAY_SEQ = ?",
                        arrayOf(seq.toString())
                )
            }!!
        } catch (e: Exception) {
        } finally {
            db?.close()
        }

        return db_count
    }

    /**
     * Empties all three tables, resets their AUTOINCREMENT counters and reseeds the default today
     * rows, leaving the database as onCreate would. Everything runs on one handle, which
     * setDefaultLabel reuses and the finally block closes.
     */
    fun deleteAllConfiguration() {
        val db: SQLiteDatabase? = getReadableDatabase()

        try {
            var DROP_TABLE: String
            DROP_TABLE = "DELETE FROM $TABLE_CONDITION"
            db?.execSQL(DROP_TABLE)
            // SQLITE_SEQUENCE holds the last AUTOINCREMENT value per table; removing the entry for
            // condition makes its next insert start again at seq 1 instead of continuing from the
            // old maximum.
            DROP_TABLE = "DELETE FROM SQLITE_SEQUENCE WHERE NAME = '$TABLE_CONDITION'"
            db?.execSQL(DROP_TABLE)

            DROP_TABLE = "DELETE FROM $TABLE_STATUS"
            db?.execSQL(DROP_TABLE)
            DROP_TABLE = "DELETE FROM SQLITE_SEQUENCE WHERE NAME = '$TABLE_STATUS'"
            db?.execSQL(DROP_TABLE)


            DROP_TABLE = "DELETE FROM $TABLE_TODAY"
            db?.execSQL(DROP_TABLE)
            DROP_TABLE = "DELETE FROM SQLITE_SEQUENCE WHERE NAME = '$TABLE_TODAY'"
            db?.execSQL(DROP_TABLE)

            // Runs after today has been cleared, so the six default rows are the only ones left
            // and get seq 1 to 6.
            setDefaultLabel(db!!)

        } catch (e: Exception) {
        } finally {
            db?.close()
        }
    }

    // Keeps the stored version instead of failing on a downgrade
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.version = oldVersion
    }

    /**
     * The column order in onCreate, not these names, decides the cursor indices the readers use.
     */
    companion object {

        // Database Version
        private const val DATABASE_VERSION = 1

        // Database Name
        private const val DATABASE_NAME = "daily"

        // Table names
        private const val TABLE_CONDITION = "condition"
        /**
         * Same text as KEY_TODAY_STATUS, but one names a table and the other a column of today.
         */
        private const val TABLE_STATUS = "status"
        private const val TABLE_TODAY = "today"

        // Column names
        private const val KEY_SEQ = "seq"
        private const val KEY_STEP = "step"
        private const val KEY_WATER = "water"
        private const val KEY_WATER_COUNT = "water_count"
        private const val KEY_BOWEL = "bowel"
        private const val KEY_BOWEL_COUNT = "bowel_count"
        private const val KEY_DATE = "date"
        private const val KEY_WEIGHT = "weight"
        /**
         * getUpdateConfigurations returns rows where this column is 0; updateConfiguration type 4
         * writes it.
         */
        private const val KEY_UPDATE_STATUS = "updateStatus"

        /**
         * KEY_SEQ, KEY_TODAY_SEQ and KEY_STATUS_SEQ all read seq, and KEY_DATE and KEY_STATUS_DATE
         * both read date; they refer to different tables, so each query uses the constants of its
         * own table.
         */
        private const val KEY_TODAY_SEQ = "seq"
        private const val KEY_TODAY_HOUR = "hour"
        private const val KEY_TODAY_TIME = "time"
        private const val KEY_TODAY_MON = "mon"
        private const val KEY_TODAY_TUS = "tus"
        private const val KEY_TODAY_WEN = "wen"
        private const val KEY_TODAY_TUR = "tur"
        private const val KEY_TODAY_FRI = "fri"
        private const val KEY_TODAY_SAT = "sat"
        private const val KEY_TODAY_SUN = "sun"
        private const val KEY_TODAY_STATUS = "status"
        private const val KEY_TODAY_TYPE = "type"

        private const val KEY_STATUS_SEQ = "seq"
        private const val KEY_FOOD = "food"
        private const val KEY_FOOD_POSITION = "food_position"
        private const val KEY_EYEBODY = "eyebody"
        private const val KEY_DIARY = "diary"
        private const val KEY_STATUS_DATE = "date"


    }

}
