package kr.go.tornelin.healthcare.v2.db.model;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHRDao_Impl implements WatchHRDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchHR> __insertionAdapterOfWatchHR;

  private final EntityDeletionOrUpdateAdapter<WatchHR> __updateAdapterOfWatchHR;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WatchHRDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchHR = new EntityInsertionAdapter<WatchHR>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WatchHR` (`create_time_millis`,`day`,`time`,`name`,`mac`,`hr`,`max`,`min`,`raw`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchHR entity) {
        statement.bindLong(1, entity.getCreateTimeMillis());
        if (entity.getDay() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDay());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTime());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMac() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMac());
        }
        statement.bindDouble(6, entity.getHr());
        statement.bindDouble(7, entity.getMax());
        statement.bindDouble(8, entity.getMin());
        if (entity.getRaw() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRaw());
        }
        statement.bindLong(10, entity.getSend());
      }
    };
    this.__updateAdapterOfWatchHR = new EntityDeletionOrUpdateAdapter<WatchHR>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `WatchHR` SET `create_time_millis` = ?,`day` = ?,`time` = ?,`name` = ?,`mac` = ?,`hr` = ?,`max` = ?,`min` = ?,`raw` = ?,`send` = ? WHERE `create_time_millis` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchHR entity) {
        statement.bindLong(1, entity.getCreateTimeMillis());
        if (entity.getDay() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDay());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTime());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMac() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMac());
        }
        statement.bindDouble(6, entity.getHr());
        statement.bindDouble(7, entity.getMax());
        statement.bindDouble(8, entity.getMin());
        if (entity.getRaw() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRaw());
        }
        statement.bindLong(10, entity.getSend());
        statement.bindLong(11, entity.getCreateTimeMillis());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM WatchHR where create_time_millis < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WatchHR watchHr, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWatchHR.insertAndReturnId(watchHr);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<WatchHR> list,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfWatchHR.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final WatchHR watchHr, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchHR.handle(watchHr);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<WatchHR> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchHR.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long start, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WatchHR>> select(final String today) {
    final String _sql = "SELECT * FROM WatchHR where day = ? order by create_time_millis asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"WatchHR"}, false, new Callable<List<WatchHR>>() {
      @Override
      @Nullable
      public List<WatchHR> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchHR> _result = new ArrayList<WatchHR>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHR _item;
            final long _tmpCreateTimeMillis;
            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final double _tmpHr;
            _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            final double _tmpMax;
            _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
            final double _tmpMin;
            _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
              _tmpRaw = null;
            } else {
              _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchHR(_tmpCreateTimeMillis,_tmpDay,_tmpTime,_tmpName,_tmpMac,_tmpHr,_tmpMax,_tmpMin,_tmpRaw,_tmpSend);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object select(final String today, final String name,
      final Continuation<? super List<WatchHR>> $completion) {
    final String _sql = "SELECT * FROM WatchHR where day = ? and name = ? and hr != 0 order by create_time_millis asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchHR>>() {
      @Override
      @NonNull
      public List<WatchHR> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchHR> _result = new ArrayList<WatchHR>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHR _item;
            final long _tmpCreateTimeMillis;
            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final double _tmpHr;
            _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            final double _tmpMax;
            _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
            final double _tmpMin;
            _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
              _tmpRaw = null;
            } else {
              _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchHR(_tmpCreateTimeMillis,_tmpDay,_tmpTime,_tmpName,_tmpMac,_tmpHr,_tmpMax,_tmpMin,_tmpRaw,_tmpSend);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object select(final long start, final long end,
      final Continuation<? super List<WatchHR>> $completion) {
    final String _sql = "SELECT * FROM WatchHR where create_time_millis >= ? and create_time_millis <= ? order by create_time_millis asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchHR>>() {
      @Override
      @NonNull
      public List<WatchHR> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchHR> _result = new ArrayList<WatchHR>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHR _item;
            final long _tmpCreateTimeMillis;
            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final double _tmpHr;
            _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            final double _tmpMax;
            _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
            final double _tmpMin;
            _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
              _tmpRaw = null;
            } else {
              _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchHR(_tmpCreateTimeMillis,_tmpDay,_tmpTime,_tmpName,_tmpMac,_tmpHr,_tmpMax,_tmpMin,_tmpRaw,_tmpSend);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectDay(final String day, final Continuation<? super List<WatchHR>> $completion) {
    final String _sql = "SELECT * FROM WatchHR where day = ? order by create_time_millis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchHR>>() {
      @Override
      @NonNull
      public List<WatchHR> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchHR> _result = new ArrayList<WatchHR>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHR _item;
            final long _tmpCreateTimeMillis;
            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final double _tmpHr;
            _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            final double _tmpMax;
            _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
            final double _tmpMin;
            _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
              _tmpRaw = null;
            } else {
              _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchHR(_tmpCreateTimeMillis,_tmpDay,_tmpTime,_tmpName,_tmpMac,_tmpHr,_tmpMax,_tmpMin,_tmpRaw,_tmpSend);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
