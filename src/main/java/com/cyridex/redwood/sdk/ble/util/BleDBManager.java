/*
 * Builds SQL statements as text and runs them against an SQLite database. Each BaseItem supplies a
 * table name and a column map, and every table is created with an autoincrement SN key plus one
 * TEXT column per map key. All builder methods write into the one shared sqlBf buffer, so each
 * call overwrites the previous statement and only the returned String keeps it. The db handle is
 * opened lazily by openSqliteDatabase and released by closeSqliteDatabase. A typical write goes
 * exec → insert/update/deleteDataSql → save, while reads pass a built SELECT to select, which
 * returns rows as maps of strings.
 */
package com.cyridex.redwood.sdk.ble.util;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.ble.bean.device.BloodPress;
import com.cyridex.redwood.sdk.ble.bean.device.BloodSugar;
import com.cyridex.redwood.sdk.ble.bean.device.BodyCompExt;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsCalorie;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.Sleep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The helper only creates tables. Its onUpgrade does nothing, so a higher SQL_DB_VERSION leaves
 * existing tables as they are.
 */
public class BleDBManager extends SQLiteOpenHelper  {
	
	String TAG = "BleDBManager";
	
	/**
	 * Lazily created by getInstance; later calls reuse it and ignore the Context they pass.
	 */
	static BleDBManager instance;
	public static final String SQL_DB_FILE_NM = "jopenapi.db";
	public static final int SQL_DB_VERSION = 1;
	
	/**
	 * Current handle; null after closeSqliteDatabase, and reopened on demand by
	 * openSqliteDatabase.
	 */
	SQLiteDatabase db = null;
	
	public static final BaseItem[] TABLE_PEDOMETER 	= {
			new Act()
			, new HeartRateArr()
			, new ExcsStatus()
			, new ExcsHeartRateArr()
			};
	public static final BaseItem[] TABLE_BODYCOMP 	= {
			new BodyCompExt()
			};
	public static final BaseItem[] TABLE_BLOODPRESS	= { new BloodPress() };
	public static final BaseItem[] TABLE_BLOODSUGAR = { new BloodSugar() };
	
	
	/**
	 * Integer codes chosen in the makeSqlScript switch; any other value falls through and returns
	 * whatever sqlBf last held.
	 */
	public static final int CRUD_CREATE = 0;
    public static final int CRUD_INSERT = 1;
    public static final int CRUD_UPDATE = 2;
    public static final int CRUD_DELETE = 3;
    public static final int CRUD_SELECT = 4;
	
    /**
     * Keys looked up in makeSqlScript's params map, alongside the column names themselves.
     */
    public static final String CRUD_REPLACE = "replace";
	public static final String CRUD_SET = "set";
	public static final String CRUD_WHERE = "where";
	public static final String CRUD_UNION = "union";

	/**
	 * Table name to column name array, read by makeSqlScript; a table with no entry yields null
	 * columns there.
	 */
	Map<String, String[]> allTblNm;
	/**
	 * Table name to a comma-joined column list: it drives GROUP BY and MAX() in the select
	 * builders and the UNIQUE clause in makeSqlScript's CREATE.
	 */
	Map<String, String> uniqueColNm;
	public List<BaseItem> allTableList; 	// 전체 테이블 리스트 (for onCreate)
	/**
	 * Reused by every builder and cleared at the start of each one, so interleaved builds
	 * overwrite each other.
	 */
	StringBuffer sqlBf;
	StringBuffer dataBf;
	
    public BleDBManager(Context context, String dbNm, SQLiteDatabase.CursorFactory cf, int version) {
		super(context, dbNm, cf, version);
		Log.d(TAG, "BleDBManager create");
		initTableData();
	}
    
    /**
     * Constructing the helper does not open the file; tables are created by onCreate the first
     * time openSqliteDatabase obtains a database.
     */
    public static BleDBManager getInstance(Context context) {
    	if(instance == null ) {
    		Log.d("BleDBManager", "BleDBManager create dbNm="+SQL_DB_FILE_NM + "  version="+SQL_DB_VERSION);
    		instance = new BleDBManager(context, SQL_DB_FILE_NM, null, SQL_DB_VERSION);
    		// db is still null at this point, so the close that follows has nothing to release.
    		instance.onOpen(null);
    		instance.closeSqliteDatabase();
    	}
    	return instance;
    }
    
    /**
     * allTableList decides which tables onCreate creates; tables absent from uniqueColNm get plain
     * SELECTs with no grouping.
     */
    private void initTableData() {
		sqlBf = new StringBuffer();
		dataBf = new StringBuffer();
		
		allTblNm = new HashMap<String, String[]>();
		allTableList = new ArrayList<BaseItem>();
		allTableList.add(new Act());
		allTableList.add(new HeartRate());
		allTableList.add(new HeartRateArr());
		allTableList.add(new ExcsStatus());
		allTableList.add(new ExcsHeartRate());
		allTableList.add(new ExcsHeartRateArr());
		allTableList.add(new ExcsCalorie());
		allTableList.add(new BodyCompExt());
		allTableList.add(new BloodPress());
		allTableList.add(new BloodSugar());
		allTableList.add(new Sleep());
		
		// Unique 설정
		uniqueColNm = new HashMap<String, String>();
		// The three columns together act as the grouping key, so select builders return one row
		// per user, day and time.
		uniqueColNm.put("TN_MS_ACT",				"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_HEART_RATE", 		"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_HEART_RATE_ARR", 	"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_RUNNING_HR_ARR", 	"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_BODY_COMP", 			"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_BLOOD_PRESS", 		"USER_ID,MEASR_DE,MEASR_TM");
		uniqueColNm.put("TN_MS_BLOOD_SUGAR", 		"USER_ID,MEASR_DE,MEASR_TM");
		
	}
    
	/**
	 * Any mode other than "SAVE" (null included) asks for a readable handle; mode only matters
	 * when a new handle is fetched or a read-only one must become writable.
	 */
	public void openSqliteDatabase(String mode)
	{
		if (mode == null) mode = "";
        
		// A handle is fetched when none is held or the held one was closed; an open writable
		// handle is kept even for reads.
		if(db == null )
		{
			if("SAVE".equals(mode))
			{
				db = this.getWritableDatabase();
			}else
			{
				db = this.getReadableDatabase();
			}
		}
		else if(db != null && db.isOpen() == false)
		{
			if("SAVE".equals(mode))
			{
				db = this.getWritableDatabase();
			}else
			{
				db = this.getReadableDatabase();
			}
		}else if(db.isReadOnly() && "SAVE".equals(mode))
		{
			// Upgrades a read-only handle in place so that save can write.
			db = this.getWritableDatabase();
		}
	}

	public void closeSqliteDatabase() {
		if(db != null)
		{
			db.close();
			db = null;
		}
	}

	// 테이블 생성 SQL
	public String createAllTableSql(BaseItem tblObj) {
		// Column order follows the convert map's key order; on any exception null is returned, and
		// onCreate would pass that null to execSQL.
		try {
			Set<String> keySet = tblObj.getConvertMap().keySet();
			Iterator<String> iter = keySet.iterator();
			String key = "";

			// 컬럼의 갭을 위한 변수 선언
			String clmnSpace1 = ", ";
			
			uniqueColNm.get(tblObj.getTableNm());
			
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			sqlBf.append("CREATE TABLE IF NOT EXISTS " 
					+ tblObj.getTableNm()
					+ " (SN INTEGER PRIMARY KEY AUTOINCREMENT");
			while (iter.hasNext()) {
				key = iter.next();

				sqlBf.append(clmnSpace1 + key + " TEXT");
			}
			sqlBf.append(")");
			Log.d(TAG, "createAllTableSql===sql=" + sqlBf.toString());
			
			return sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 형식 : INSERT INTO 테이블명 (컬럼명1, 컬럼명2 ...) VALUES (값1, 값2 ...)
	public String insertDataSql(BaseItem tblObj){
		
		// The overloads taking a BaseItem only unpack its table name and convert map and delegate.
		return insertDataSql(tblObj.getTableNm(), tblObj.getConvertMap());
	}
	// 형식 : UPDATE 테이블명 SET 컬럼명=값, 컬럼명=값 WHERE where 문 값
	public String updateDataSql(BaseItem tblObj, String where){
		return updateDataSql(tblObj.getTableNm(), tblObj.getConvertMap(), where);
	}
	// 형식 : DELETE FROM 테이블명 WHERE where 문 값
	public String deleteDataSql(BaseItem tblObj, String where){
		return deleteDataSql(tblObj.getTableNm(), where);
	}
	// 형식 : SELECT 컬럼명, 컬럼명.. FROM 테이블명 WHERE where 문 값
	public String selectDataSql(BaseItem tblObj, String where) {
		return selectDataSql(tblObj.getTableNm(), tblObj.getConvertMap(), where);
	}
	
	public String selectGroupByDataSql(BaseItem tblObj, String where, String groupByName) {
		return selectGroupByDataSql(tblObj.getTableNm(), tblObj.getConvertMap(), where, groupByName);
	}

	// 형식 : INSERT INTO 테이블명 (컬럼명1, 컬럼명2 ...) VALUES (값1, 값2 ...)
	public String insertDataSql(String tableNm, Map<String, Object> contentsData) {
		// Returns null only if an exception occurs, for example a null map.
		String sql = null;
		try {
			Set<String> keySet = contentsData.keySet();
			Iterator<String> iter = keySet.iterator();

			String key = "";
			String clmnNms = "";
			String clmnVals = "";
			String clmnSpace = "";

			int n = 0;
			while (iter.hasNext()) {
				key = iter.next();

				String val = "''";
				// A null value becomes the empty literal ''; other values are escaped and quoted
				// by sqlEscapeString. For example {USER_ID:"a", STEP:null} yields INSERT INTO T
				// (USER_ID,STEP) VALUES ('a',''). Names and values come from the same iterator, so
				// they stay aligned.
				if (contentsData.get(key) != null) val = DatabaseUtils.sqlEscapeString(contentsData.get(key).toString());

				clmnNms  	+= ((n == 0) ? "" : clmnSpace) + key;
				clmnVals 	+= ((n == 0) ? "" : clmnSpace) + val;
				clmnSpace 	= ",";
				n++;
			}

			uniqueColNm.get(tableNm);
			
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			sqlBf.append("INSERT INTO "+tableNm+" (");
			sqlBf.append(clmnNms);
			sqlBf.append(") VALUES (");
			sqlBf.append(clmnVals);
			sqlBf.append(")");

			Log.d(TAG, "inserData>"+sqlBf);
			 
			sql = sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sql;
		}
		return  sql;
	}

	// 형식 : UPDATE 테이블명 SET 컬럼명=값, 컬럼명=값 WHERE where 문 값
	public String updateDataSql(String tableNm, Map<String, Object> contentsData, String where) {
		// The where text is appended raw after " WHERE ", so callers must escape any values inside
		// it themselves.
		String sql = null;
		try {
			Set<String> keySet = contentsData.keySet();
			Iterator<String> iter = keySet.iterator();

			String key = "";
			String clmnNms = "";
			String clmnSpace = "";
			
			// Example: {STEP:"5"} with where "SN=3" gives UPDATE T SET STEP='5' WHERE SN=3; an
			// empty map gives "UPDATE T SET  WHERE ...".
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			sqlBf.append("UPDATE "+tableNm + " SET ");

			int n = 0;
			while (iter.hasNext()) {
				key = iter.next();

				String val = "''";
				if (contentsData.get(key) != null) val = DatabaseUtils.sqlEscapeString(contentsData.get(key).toString());

				clmnNms = ((n == 0) ? "" : clmnSpace) + key + "=" + val;
				clmnSpace = ",";
				n++;
				sqlBf.append(clmnNms);
			}
			// Where 문구가 없을 경우 모든 데이터 업데이트 방지..
			if(where ==null) sqlBf.append(" WHERE 1=2"); 
			else sqlBf.append(" WHERE " + where);
			
			// A null where yields WHERE 1=2, which matches no row, so the statement runs but
			// changes nothing.
			Log.d(TAG, "updateDataSql>"+sqlBf);

			sql = sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sql;
		}
		return sql;
	}
	
	// 형식 : DELETE FROM 테이블명 WHERE where 문 값
	public String deleteDataSql(String tableNm, String where){
		// Same null-where rule as updateDataSql: DELETE FROM T WHERE 1=2 removes nothing.
		String sql = null;
		try {
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			sqlBf.append("DELETE FROM " + tableNm);
			
			// Where 문구가 없을 경우 모든 데이터 삭제 방지..
			if(where ==null) sqlBf.append(" WHERE 1=2");
			else sqlBf.append(" WHERE " +where);
			
			Log.d(TAG, "deleteDataSql>"+sqlBf);
			
			sql = sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sql;
		}
		return sql;
	}
	// 형식 : SELECT 컬럼명, 컬럼명.. FROM 테이블명 WHERE where 문 값
	public String selectDataSql(String tableNm, Map<String, Object> contentsData, String where) {
		// Example for TN_MS_ACT with keys USER_ID, MEASR_DE, MEASR_TM, STEP and a null where:
		// SELECT MAX(SN) AS SN ,USER_ID,MEASR_DE,MEASR_TM, MAX(STEP) AS STEP  FROM TN_MS_ACT WHERE
		// 1=1 GROUP BY USER_ID,MEASR_DE,MEASR_TM. That gives one row per key, with the highest SN
		// and the maximum of each other column.
		String sql = null;
		try {
			Set<String> keySet = contentsData.keySet();
			Iterator<String> iter = keySet.iterator();

			String key = "";
			String clmnNms = "";
			String clmnSpace = ",";
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			
			// Without a unique entry the query lists SN and every column plainly and has no GROUP
			// BY.
			String uniqueClmnNm = uniqueColNm.get(tableNm);
			
			if(uniqueClmnNm == null || "".equals(uniqueClmnNm)) {
				sqlBf.append("SELECT SN ");
			}else {
				sqlBf.append("SELECT MAX(SN) AS SN ");
			}
			

			while (iter.hasNext()) {
				key = iter.next();
				
				if(uniqueClmnNm == null || "".equals(uniqueClmnNm)) {
					clmnNms = clmnSpace + key ;
					sqlBf.append(clmnNms);
				}else {
					// This is a substring test on the joined list, so any key that appears inside
					// "USER_ID,MEASR_DE,MEASR_TM" is treated as a grouping column.
					if(uniqueClmnNm.contains(key)){
						clmnNms = clmnSpace + key ;
						sqlBf.append(clmnNms);
					}else {
						clmnNms = ", MAX("+key + ") AS "+key + " ";
						sqlBf.append(clmnNms);
					}
				}
			}
			sqlBf.append(" FROM "+tableNm);
			
			// Where 문구가 없을 경우 전체 조회
			if(where ==null) sqlBf.append(" WHERE 1=1");
			else {
				// A where that already contains the word "where" (any case) is appended with no
				// separator, so it must begin with its own space and WHERE keyword.
				if(where.toLowerCase().contains("where")) sqlBf.append(where);
				else sqlBf.append(" WHERE " + where);
			}
			if(uniqueClmnNm != null && "".equals(uniqueClmnNm) == false) {
				String uniqueClmnNmArr[] = uniqueClmnNm.split(",");
				if(uniqueClmnNmArr.length>0) {
					for(int h=0;h<uniqueClmnNmArr.length;h++) {
						if(h == 0) sqlBf.append(" GROUP BY ");
						else sqlBf.append(",");
						
						sqlBf.append(uniqueClmnNmArr[h]);
					}
				}
			}
			
			Log.d(TAG, "selectDataSql>"+sqlBf);
			
			sql = sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sql; 
		}
		return sql;
	}
	// 형식 : SELECT 컬럼명, 컬럼명.. FROM 테이블명 WHERE where 문 값
	public String selectGroupByDataSql(String tableNm, Map<String, Object> contentsData, String where, String groupByName) {
		// Unlike selectDataSql, this method always aggregates, and the where text is always
		// prefixed with " WHERE ".
		String sql = null;
		try {
			Set<String> keySet = contentsData.keySet();
			Iterator<String> iter = keySet.iterator();

			String key = "";
			String clmnNms = "";
			sqlBf.delete(0, sqlBf.length()); //clear buffer
			
			
			// Unique 설정이 없으면 groupByName 사용
			String uniqueClmnNm = uniqueColNm.get(tableNm);
		    // The table's unique list wins over groupByName. If neither exists, contains below
		    // throws on null, the exception is caught, and null is returned.
		    uniqueClmnNm = (uniqueClmnNm == null || "".equals(uniqueClmnNm)) ? groupByName : uniqueClmnNm;
			
			sqlBf.append("SELECT MAX(SN) AS SN ");
		    
			while (iter.hasNext()) {
				key = iter.next();
				
				
				if(uniqueClmnNm.contains(key)){
					clmnNms = ","+key ;
					sqlBf.append(clmnNms);
				}else {
					clmnNms = ", MAX("+key + ") AS "+key + " ";
					sqlBf.append(clmnNms);
				}
				
			}
			// groupByName must be comma-joined with no spaces, because its parts are appended to
			// GROUP BY exactly as split.
			sqlBf.append(" FROM "+tableNm);
			
			// Where 문구가 없을 경우 전체 조회
			if(where ==null) sqlBf.append(" WHERE 1=1");
			else sqlBf.append(" WHERE " + where);
			
			if(uniqueClmnNm != null && "".equals(uniqueClmnNm) == false) {
				String uniqueClmnNmArr[] = uniqueClmnNm.split(",");
				if(uniqueClmnNmArr.length>0) {
					for(int h=0;h<uniqueClmnNmArr.length;h++) {
						if(h == 0) sqlBf.append(" GROUP BY ");
						else sqlBf.append(",");
						
						sqlBf.append(uniqueClmnNmArr[h]);
					}
				}
			}
			
			Log.d(TAG, "selectGroupByDataSql>"+sqlBf);
			
			sql = sqlBf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sql; 
		}
		return sql;
	}

	
	
	public String makeSqlScript(String tableNm, int crud) {
		return makeSqlScript(tableNm, crud, null);
	}

	/**
	 * Returns "" for a blank table name. For CREATE, INSERT and SELECT the table must have an
	 * entry in allTblNm, or the column loop throws.
	 */
	public String makeSqlScript(String tableNm, int crud, Map<String, String> params) {
		if(tableNm == null || "".equals(tableNm)) return "";
		int i = 0;
		String[] colNms = allTblNm.get(tableNm);
		switch (crud) {

			case CRUD_CREATE:
					sqlBf.delete(0, sqlBf.length()); //clear buffer
					sqlBf.append("CREATE TABLE IF NOT EXISTS " 
							+ tableNm + " (SN INTEGER PRIMARY KEY AUTOINCREMENT");
					// After the loop this holds the table's unique list, or "" if the table has
					// none or no columns, in which case the UNIQUE clause is omitted.
					String uniqueClmnNm = "";
					for (i = 0; i < colNms.length; i++)
					{
						uniqueClmnNm = uniqueColNm.get(tableNm);
						if(uniqueClmnNm == null) uniqueClmnNm = "";
						// The table's unique list becomes one composite UNIQUE constraint.
						sqlBf.append(", " + colNms[i] + " TEXT");
						
					}
					sqlBf.append(("".equals(uniqueClmnNm) ? "" : ", UNIQUE(" + uniqueClmnNm + ")") + ")");
				break;
	
			case CRUD_INSERT:
			{
				if(params != null) {
					
					sqlBf.delete(0, sqlBf.length()); //clear buffer
					dataBf.delete(0, dataBf.length()); //clear buffer
					// params "replace"="Y" makes a duplicate on the UNIQUE columns overwrite the
					// old row instead of failing.
					String repStr = "Y".equals(params.get(CRUD_REPLACE)) ? " OR REPLACE" : "";
					sqlBf.append("INSERT" + repStr + " INTO " + tableNm + " (");
	
					for (i = 0; i < colNms.length; i++)
					{
						// An absent or empty value is filled from the current time: _DT columns
						// take it whole, _DE columns its first 8 characters, _TM columns the rest
						// from index 8, and other columns get "0". indexOf > 0 means a name that
						// begins with the suffix is not matched.
						String colVal = params.get(colNms[i]) == null ? "" : String.valueOf(params.get(colNms[i]));
						if(colVal == null || "".equals(colVal)) 
						{
							colVal = BleCommonUtil.getCurrentTime();
							if(colNms[i].indexOf("_DT") > 0) {
								// _DT 컬럼은 현재 일시 그대로 사용
							}else if(colNms[i].indexOf("_DE") > 0) {
								colVal = colVal.substring(0, 8);
							}else if(colNms[i].indexOf("_TM") > 0) {
								colVal = colVal.substring(8);
							}else {
								colVal = "0";
							}
						}

						sqlBf.append((i == 0 ? "" : ", ") + colNms[i]);
						dataBf.append((i == 0 ? "" : ", ") + DatabaseUtils.sqlEscapeString(colVal));
					}
					// With no "union" param, both buffers are joined into a normal INSERT ...
					// VALUES (...).
					if(params.get(CRUD_UNION) != null)
					{
						// "IS" starts a multi-row insert: INSERT INTO T (cols) SELECT 'v1', 'v2'.
						if ("IS".equals(params.get(CRUD_UNION)))
						{
							sqlBf.append(") SELECT " + dataBf.toString());
						}else {
							// Any other union value returns only the fragment " UNION ALL SELECT
							// ...", meant to be concatenated after an "IS" statement for the same
							// table.
							sqlBf.delete(0, sqlBf.length()); //clear buffer
							sqlBf.append(" UNION ALL " + "SELECT " + dataBf.toString());
						}
					}else 
					{
						sqlBf.append(") VALUES (" + dataBf.toString() + ")");
					}
				}
			}
			break;

			case CRUD_UPDATE:
			{
				// The SET and WHERE params are pasted raw; the where fragment must start with AND
				// to follow "WHERE 1=1 ", and a null one appends the text "null".
				sqlBf.delete(0, sqlBf.length()); //clear buffer
				if(params != null) {
					sqlBf.append("UPDATE " + tableNm);
					sqlBf.append(" SET " + params.get(CRUD_SET));
					sqlBf.append(" WHERE 1=1 ");
					sqlBf.append(params.get(CRUD_WHERE));
				}
			}
			break;

			case CRUD_DELETE:
			{
				sqlBf.delete(0, sqlBf.length()); //clear buffer
				// Without params this deletes every row, because only "WHERE 1=1" remains.
				sqlBf.append("DELETE FROM " + tableNm + " WHERE 1=1 ");
				if(params!= null) sqlBf.append(params.get(CRUD_WHERE));
			}
			break;

			case CRUD_SELECT:
			{
				sqlBf.delete(0, sqlBf.length()); //clear buffer
				sqlBf.append("SELECT SN");
				// Unlike selectDataSql, this select has no grouping and no MAX.
				for (i = 0; i < colNms.length; i++)
				{
					sqlBf.append(", " + colNms[i]);
				}
				sqlBf.append(" FROM " + tableNm + " WHERE 1=1 ");
				if(params!= null) sqlBf.append(params.get(CRUD_WHERE) == null ? "" : params.get(CRUD_WHERE));
			}
			break;
		}

		return sqlBf.toString();
	}
	
	
	

	/**
	 * SQLiteOpenHelper calls this once when the database file is first created; keeping the passed
	 * handle lets createAllTableSql's statements run on it without reopening.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "DBManager :: onCreate");
		if(db != null ) this.db = db;
		else openSqliteDatabase(null);
		
		if(allTableList != null && allTableList.size() > 0)
		{
			Iterator<BaseItem> iter = allTableList.iterator();
			while (iter.hasNext()) {
				BaseItem tblObj = iter.next();

				this.db.execSQL(createAllTableSql(tblObj));
			}
		}
		
	}

	/**
	 * Left empty, so raising the version neither migrates nor drops tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "DBManager :: onUpgrade");
	}

	/**
	 * Only delegates to the base class; getInstance calls it with null.
	 */
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	/**
	 * Closes the helper's own database, separate from closeSqliteDatabase, which closes the handle
	 * held in db.
	 */
	public synchronized void close() {
		Log.d(TAG, "synchronized void close()");
		super.close();
	}
	
	/**
	 * Select
	 * <pre>실행할 select sql 입력</pre>
	 * @param sql java.lang.String 
	 * @return List<Map<String, Object>> return_valueName 데이터 목록 반환
	 */
    public ArrayList<Map<String, Object>> select(String sql, boolean closeDb) {
		// Each value is returned as a String: integers through getInt, floats through getFloat,
		// blobs through String.valueOf of the array, and anything else, SQL NULL included, through
		// String.valueOf, which gives "null" for a null string.
		Log.d("mylog", "select " + sql);

		ArrayList<Map<String,Object>>  returnVal = null;
		try {
			returnVal = new ArrayList<Map<String, Object>>();
			// A null or empty sql returns an empty list without opening the database; on an
			// exception the rows read so far are returned.
			if (sql == null || "".equals(sql)) return returnVal;
			openSqliteDatabase(null);

			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				Map<String, Object> m = new HashMap<String, Object>();
				for (int i = 0 ; i < cursor.getColumnCount() ; i++) {
					if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) m.put(cursor.getColumnName(i), String.valueOf(cursor.getInt(i)));
					else if (cursor.getType(i) == Cursor.FIELD_TYPE_FLOAT) m.put(cursor.getColumnName(i), String.valueOf(cursor.getFloat(i)));
					else if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) m.put(cursor.getColumnName(i), String.valueOf(cursor.getBlob(i)));
					else m.put(cursor.getColumnName(i), String.valueOf(cursor.getString(i)));
				}
				
				returnVal.add(m);
			}
			
			if(closeDb) closeSqliteDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			if(closeDb) closeSqliteDatabase();
		}
		return returnVal;
	}

    /**
     * save
     * <pre>실행할 save sql 목록 입력</pre>
     * @param sqls java.util.List
     */
    public void save(List<String> sqls, boolean closeDb) {
		// All statements run in one transaction, so if one throws, none are committed and the
		// exception reaches the caller after the finally block.
		Iterator<String> iter = sqls.iterator();
		
		// "SAVE" ensures a writable handle even if a read left a read-only one open.
		openSqliteDatabase("SAVE");
		db.beginTransaction();
		try {
			while(iter.hasNext()) {
				String sql = iter.next();
				db.execSQL(sql);
			}
			// An empty list still commits an empty transaction.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			if(closeDb) closeSqliteDatabase();
		}
    }
    /**
     * Unlike the list overload, an SQLException is caught, so the failed statement is rolled back
     * and the caller is not told; other runtime exceptions still propagate.
     */
    public void save(String sql, boolean closeDb) {
    	if (sql == null || "".equals(sql)) return;
		Log.d("mylog", "save" + sql);
	
		openSqliteDatabase("SAVE");
	
		try {
			db.beginTransaction();
			  // insert, update, delete 쿼리문 작성
			db.execSQL(sql);
			db.setTransactionSuccessful(); // 트랜젝션 성공 마크
	
		} catch(SQLException e){
		    // 실행 실패는 무시
		}finally {
		    // 트랜젝션 종료
			db.endTransaction();
			if(closeDb) closeSqliteDatabase();
		}
    }
    
    /**
     * Only CRUD_INSERT, CRUD_UPDATE and CRUD_DELETE build a statement; any other code returns
     * false. The where argument is ignored for inserts.
     */
    public boolean exec(BaseItem tblObj, String where, int crud ) {
    	String sql = null;
    	if(crud == CRUD_INSERT) {
			sql = insertDataSql(tblObj);
		}else if(crud == CRUD_UPDATE) {
			sql = updateDataSql(tblObj, where);
		}else if(crud == CRUD_DELETE) {
			sql = deleteDataSql(tblObj, where);
		}
    	
    	// A true result only means a statement was built. Because save(String, boolean) swallows
    	// SQLException, a failed execution still returns true, and the db handle is left open.
    	if(sql == null) {
    		Log.d(TAG, "make sqlStr fail");
    		return false;
    	}
    	save(sql, false);
    	return true;
    }
	
	
}
