package kr.go.tornelin.healthcare.v2.db.model;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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
public final class WatchSleepDao_Impl implements WatchSleepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchSleep> __insertionAdapterOfWatchSleep;

  private final EntityDeletionOrUpdateAdapter<WatchSleep> __updateAdapterOfWatchSleep;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WatchSleepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchSleep = new EntityInsertionAdapter<WatchSleep>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WatchSleep` (`start_time_millis`,`end_time_millis`,`day`,`name`,`mac`,`total`,`deep`,`light`,`rem`,`awake`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchSleep entity) {
        statement.bindLong(1, entity.getStartTimeMillis());
        statement.bindLong(2, entity.getEndTimeMillis());
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDay());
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
        statement.bindLong(6, entity.getTotal());
        statement.bindLong(7, entity.getDeep());
        statement.bindLong(8, entity.getLight());
        statement.bindLong(9, entity.getRem());
        statement.bindLong(10, entity.getAwake());
        statement.bindLong(11, entity.getSend());
      }
    };
    this.__updateAdapterOfWatchSleep = new EntityDeletionOrUpdateAdapter<WatchSleep>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `WatchSleep` SET `start_time_millis` = ?,`end_time_millis` = ?,`day` = ?,`name` = ?,`mac` = ?,`total` = ?,`deep` = ?,`light` = ?,`rem` = ?,`awake` = ?,`send` = ? WHERE `start_time_millis` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchSleep entity) {
        statement.bindLong(1, entity.getStartTimeMillis());
        statement.bindLong(2, entity.getEndTimeMillis());
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDay());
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
        statement.bindLong(6, entity.getTotal());
        statement.bindLong(7, entity.getDeep());
        statement.bindLong(8, entity.getLight());
        statement.bindLong(9, entity.getRem());
        statement.bindLong(10, entity.getAwake());
        statement.bindLong(11, entity.getSend());
        statement.bindLong(12, entity.getStartTimeMillis());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WatchSleep WHERE start_time_millis <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WatchSleep watchSleep, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWatchSleep.insertAndReturnId(watchSleep);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final WatchSleep watchSleep, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchSleep.handle(watchSleep);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<WatchSleep> watchSleep,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchSleep.handleMultiple(watchSleep);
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
  public Object select(final long start, final long end,
      final Continuation<? super List<WatchSleep>> $completion) {
    final String _sql = "SELECT * FROM WatchSleep WHERE start_time_millis BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchSleep>>() {
      @Override
      @NonNull
      public List<WatchSleep> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_millis");
          final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
          final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchSleep> _result = new ArrayList<WatchSleep>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchSleep _item;
            final long _tmpStartTimeMillis;
            _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
            final long _tmpEndTimeMillis;
            _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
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
            final long _tmpTotal;
            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            final long _tmpDeep;
            _tmpDeep = _cursor.getLong(_cursorIndexOfDeep);
            final long _tmpLight;
            _tmpLight = _cursor.getLong(_cursorIndexOfLight);
            final long _tmpRem;
            _tmpRem = _cursor.getLong(_cursorIndexOfRem);
            final long _tmpAwake;
            _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchSleep(_tmpStartTimeMillis,_tmpEndTimeMillis,_tmpDay,_tmpName,_tmpMac,_tmpTotal,_tmpDeep,_tmpLight,_tmpRem,_tmpAwake,_tmpSend);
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
  public Object select(final String today, final String name,
      final Continuation<? super List<WatchSleep>> $completion) {
    final String _sql = "SELECT * FROM WatchSleep WHERE day=? AND name=? ORDER BY start_time_millis";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchSleep>>() {
      @Override
      @NonNull
      public List<WatchSleep> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_millis");
          final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
          final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchSleep> _result = new ArrayList<WatchSleep>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchSleep _item;
            final long _tmpStartTimeMillis;
            _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
            final long _tmpEndTimeMillis;
            _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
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
            final long _tmpTotal;
            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            final long _tmpDeep;
            _tmpDeep = _cursor.getLong(_cursorIndexOfDeep);
            final long _tmpLight;
            _tmpLight = _cursor.getLong(_cursorIndexOfLight);
            final long _tmpRem;
            _tmpRem = _cursor.getLong(_cursorIndexOfRem);
            final long _tmpAwake;
            _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchSleep(_tmpStartTimeMillis,_tmpEndTimeMillis,_tmpDay,_tmpName,_tmpMac,_tmpTotal,_tmpDeep,_tmpLight,_tmpRem,_tmpAwake,_tmpSend);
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
  public Object selectDay(final String day,
      final Continuation<? super List<WatchSleep>> $completion) {
    final String _sql = "SELECT * FROM WatchSleep WHERE day=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchSleep>>() {
      @Override
      @NonNull
      public List<WatchSleep> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_millis");
          final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_millis");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
          final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
          final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
          final List<WatchSleep> _result = new ArrayList<WatchSleep>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchSleep _item;
            final long _tmpStartTimeMillis;
            _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
            final long _tmpEndTimeMillis;
            _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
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
            final long _tmpTotal;
            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            final long _tmpDeep;
            _tmpDeep = _cursor.getLong(_cursorIndexOfDeep);
            final long _tmpLight;
            _tmpLight = _cursor.getLong(_cursorIndexOfLight);
            final long _tmpRem;
            _tmpRem = _cursor.getLong(_cursorIndexOfRem);
            final long _tmpAwake;
            _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
            final int _tmpSend;
            _tmpSend = _cursor.getInt(_cursorIndexOfSend);
            _item = new WatchSleep(_tmpStartTimeMillis,_tmpEndTimeMillis,_tmpDay,_tmpName,_tmpMac,_tmpTotal,_tmpDeep,_tmpLight,_tmpRem,_tmpAwake,_tmpSend);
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
