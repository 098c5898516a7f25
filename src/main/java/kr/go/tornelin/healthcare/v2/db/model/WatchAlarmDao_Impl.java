package kr.go.tornelin.healthcare.v2.db.model;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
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
import kr.go.tornelin.healthcare.v2.db.DbTypeConverter;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchAlarmDao_Impl implements WatchAlarmDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchAlarm> __insertionAdapterOfWatchAlarm;

  private final EntityDeletionOrUpdateAdapter<WatchAlarm> __deletionAdapterOfWatchAlarm;

  private final EntityDeletionOrUpdateAdapter<WatchAlarm> __updateAdapterOfWatchAlarm;

  public WatchAlarmDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchAlarm = new EntityInsertionAdapter<WatchAlarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WatchAlarm` (`create_time_millis`,`user_id`,`watch_type`,`used`,`wakeup_hour`,`wakeup_min`,`days`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchAlarm entity) {
        statement.bindLong(1, entity.getCreateTimeMillis());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getWatchType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWatchType());
        }
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getWakeupHour());
        statement.bindLong(6, entity.getWakeupMin());
        final String _tmp_1 = DbTypeConverter.INSTANCE.listToJsonBoolean(entity.getDays());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfWatchAlarm = new EntityDeletionOrUpdateAdapter<WatchAlarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `WatchAlarm` WHERE `create_time_millis` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchAlarm entity) {
        statement.bindLong(1, entity.getCreateTimeMillis());
      }
    };
    this.__updateAdapterOfWatchAlarm = new EntityDeletionOrUpdateAdapter<WatchAlarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `WatchAlarm` SET `create_time_millis` = ?,`user_id` = ?,`watch_type` = ?,`used` = ?,`wakeup_hour` = ?,`wakeup_min` = ?,`days` = ? WHERE `create_time_millis` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WatchAlarm entity) {
        statement.bindLong(1, entity.getCreateTimeMillis());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getWatchType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWatchType());
        }
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getWakeupHour());
        statement.bindLong(6, entity.getWakeupMin());
        final String _tmp_1 = DbTypeConverter.INSTANCE.listToJsonBoolean(entity.getDays());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        statement.bindLong(8, entity.getCreateTimeMillis());
      }
    };
  }

  @Override
  public Object insert(final WatchAlarm watchAlarm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWatchAlarm.insert(watchAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final WatchAlarm watchAlarm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWatchAlarm.handle(watchAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final WatchAlarm watchAlarm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchAlarm.handle(watchAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WatchAlarm>> select(final String watchType) {
    final String _sql = "SELECT * FROM WatchAlarm where watch_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (watchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"WatchAlarm"}, false, new Callable<List<WatchAlarm>>() {
      @Override
      @Nullable
      public List<WatchAlarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_millis");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_type");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfWakeupHour = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeup_hour");
          final int _cursorIndexOfWakeupMin = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeup_min");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final List<WatchAlarm> _result = new ArrayList<WatchAlarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchAlarm _item;
            final long _tmpCreateTimeMillis;
            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpWatchType;
            if (_cursor.isNull(_cursorIndexOfWatchType)) {
              _tmpWatchType = null;
            } else {
              _tmpWatchType = _cursor.getString(_cursorIndexOfWatchType);
            }
            final boolean _tmpUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsed);
            _tmpUsed = _tmp != 0;
            final int _tmpWakeupHour;
            _tmpWakeupHour = _cursor.getInt(_cursorIndexOfWakeupHour);
            final int _tmpWakeupMin;
            _tmpWakeupMin = _cursor.getInt(_cursorIndexOfWakeupMin);
            final ArrayList<Boolean> _tmpDays;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDays);
            }
            _tmpDays = DbTypeConverter.INSTANCE.jsonToListBoolean(_tmp_1);
            _item = new WatchAlarm(_tmpCreateTimeMillis,_tmpUserId,_tmpWatchType,_tmpUsed,_tmpWakeupHour,_tmpWakeupMin,_tmpDays);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
