/*
 * Stores, reads and watches alarm records in the alarm_record table through Room, wrapping each
 * suspend operation in a Callable that CoroutinesRoom.execute runs with the caller's Continuation.
 * Writes pass true to execute and bracket their statement with beginTransaction,
 * setTransactionSuccessful and endTransaction. One-shot reads pass false together with a
 * cancellation signal. Row values cross the table boundary through two paths: dates go through
 * DatabaseTypeConverter to and from Long columns, and AlarmState goes through the two switch
 * converters at the bottom to and from its constant name. The static accessors expose the
 * database, adapters, shared statements and converters to the update and delete callables in this
 * package, so those callables use the same instances as the methods here.
 */
package com.melnoza.core_db.core_db_impl.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.melnoza.core_common.domain.data.AlarmState;
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord;

import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class AlarmDao_Impl implements AlarmDao {
  /**
   * Every read, write and transaction in this class and in the package callables goes through this
   * one database instance.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert for a single record and by insertAll for a list; both run its INSERT OR REPLACE
   * query.
   */
  private final EntityInsertionAdapter<AlarmDbRecord> __insertionAdapterOfAlarmDbRecord;

  /**
   * Not used by any method of this class; AlarmUpdateCallable reaches it through getUpdateAdapter
   * and calls handleMultiple on it.
   */
  private final EntityDeletionOrUpdateAdapter<AlarmDbRecord> __updateAdapterOfAlarmDbRecord;

  /**
   * The statement is shared rather than built per call, so each acquire() must be matched by a
   * release() of the same statement, as updateState does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAlarmState;

  /**
   * Reached only through getDeleteStatement, which AlarmDeleteCallable uses for both acquire() and
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

  /**
   * A single converter instance per DAO serves every bind and every row conversion for the two
   * timestamp columns.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * The four anonymous holders created here only supply SQL text and binding code; no query runs
   * until one of the methods below uses them.
   */
  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmDbRecord = new EntityInsertionAdapter<AlarmDbRecord>(__db) {
      @Override
      public String createQuery() {
        // The seven columns are listed in the same order as bind fills indexes 1 to 7. OR REPLACE
        // means a record whose id_alarm already exists replaces that row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `alarm_record` (`id_alarm`,`duration`,`timestamp_start`,`timestamp_stop`,`sound_file_name`,`description`,`state`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlarmDbRecord value) {
        // id_alarm has no null branch; each nullable field below takes the bindNull(...) branch when it
        // is null.
        statement.bindLong(1, value.getIdAlarm());
        if (value.getDurationSecond() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getDurationSecond());
        }
        // A null result from toTimestamp takes the bindNull branch, not only a null Date.
        final Long _tmp = __databaseTypeConverter.toTimestamp(value.getTimestampStart());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverter.toTimestamp(value.getTimestampStop());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getSoundFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSoundFileName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        if (value.getState() == null) {
          statement.bindNull(7);
        } else {
          // The state is stored as its constant name, so ACTIVE is written as the text "ACTIVE"
          // and read back by __AlarmState_stringToEnum.
          final String _tmp_2 = __AlarmState_enumToString(value.getState());
          statement.bindString(7, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfAlarmDbRecord = new EntityDeletionOrUpdateAdapter<AlarmDbRecord>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: indexes 1 to 7 set the columns in insert order, and 8 is
        // the id in the WHERE clause. OR ABORT makes a constraint failure abort the statement, and
        // the surrounding transaction then ends without being marked successful.
        return "UPDATE OR ABORT `alarm_record` SET `id_alarm` = ?,`duration` = ?,`timestamp_start` = ?,`timestamp_stop` = ?,`sound_file_name` = ?,`description` = ?,`state` = ? WHERE `id_alarm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlarmDbRecord value) {
        statement.bindLong(1, value.getIdAlarm());
        if (value.getDurationSecond() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getDurationSecond());
        }
        final Long _tmp = __databaseTypeConverter.toTimestamp(value.getTimestampStart());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverter.toTimestamp(value.getTimestampStop());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getSoundFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSoundFileName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        if (value.getState() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp_2 = __AlarmState_enumToString(value.getState());
          statement.bindString(7, _tmp_2);
        }
        // The id is bound a second time for the WHERE clause. A record with id 5 produces SET
        // id_alarm = 5 … WHERE id_alarm = 5, so the update only rewrites the row that already has
        // that id.
        statement.bindLong(8, value.getIdAlarm());
      }
    };
    this.__preparedStmtOfSetAlarmState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the state text and parameter 2 the id, matching the bind order in
        // updateState.
        final String _query = "UPDATE alarm_record SET state = ? WHERE id_alarm=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the id that AlarmDeleteCallable binds at index 1.
        final String _query = "DELETE FROM alarm_record WHERE id_alarm=?";
        return _query;
      }
    };
  }

  // Accessors used by the callables declared in this package.
  public static DatabaseTypeConverter getTypeConverter(AlarmDao_Impl dao) {
    // Returns the field itself, so callers convert timestamps with the same instance that this
    // DAO's adapters use.
    return dao.__databaseTypeConverter;
  }

  public static String alarmStateToString(AlarmDao_Impl dao, AlarmState state) {
    // Delegates to the instance converter, which returns null for a null state and throws for a
    // constant it does not list.
    return dao.__AlarmState_enumToString(state);
  }

  public static RoomDatabase getDatabase(AlarmDao_Impl dao) {
    // AlarmDeleteCallable and AlarmUpdateCallable call this for each of beginTransaction,
    // setTransactionSuccessful and endTransaction, and every call returns this same field.
    return dao.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapter(AlarmDao_Impl dao) {
    return dao.__insertionAdapterOfAlarmDbRecord;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapter(AlarmDao_Impl dao) {
    // AlarmUpdateCallable calls handleMultiple on this adapter, so its UPDATE OR ABORT query and
    // eight-slot binding apply there.
    return dao.__updateAdapterOfAlarmDbRecord;
  }

  public static SharedSQLiteStatement getSetAlarmStateStatement(AlarmDao_Impl dao) {
    return dao.__preparedStmtOfSetAlarmState;
  }

  public static SharedSQLiteStatement getDeleteStatement(AlarmDao_Impl dao) {
    // Both acquire() and release() in AlarmDeleteCallable go through this accessor, so the
    // statement is returned to the same holder it came from.
    return dao.__preparedStmtOfDeleteAlarm;
  }

  public static AlarmState stringToAlarmState(AlarmDao_Impl dao, String value) {
    // Same behaviour as the instance converter: null in gives null out, and unknown text throws
    // IllegalArgumentException.
    return dao.__AlarmState_stringToEnum(value);
  }

  @Override
  public Object insert(final AlarmDbRecord alarm, final Continuation<? super Long> continuation) {
    // Passing true asks Room to run this Callable as a write, and the Callable opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful() is reached only when the insert returns normally.
        // endTransaction() runs in finally on every path,
        // including when the adapter throws.
        __db.beginTransaction();
        try {
          // The value returned here becomes the result of the suspend call; with OR REPLACE,
          // inserting over an existing id still returns a value instead of failing.
          final Long _result = __insertionAdapterOfAlarmDbRecord.insertAndReturnId(alarm);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRecord(final int idAlarm, final Continuation<? super AlarmDbRecord> continuation) {
    // Selects by id_alarm, and only the first row of the result is used further down.
    final String _sql = "SELECT * FROM alarm_record WHERE id_alarm=?";
    // The count passed to acquire matches the ? placeholders in _sql: 1 here, 0 in getAll and
    // observeAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idAlarm);
    // The signal is created before execute, so cancelling the calling coroutine can be linked to
    // this query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AlarmDbRecord>() {
      @Override
      public AlarmDbRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All seven indexes are looked up once, before any row is read. If the result lacks one
          // of these columns, getColumnIndexOrThrow throws before any row is converted.
          final int _cursorIndexOfIdAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "id_alarm");
          final int _cursorIndexOfDurationSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_start");
          final int _cursorIndexOfTimestampStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_stop");
          final int _cursorIndexOfSoundFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_file_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final AlarmDbRecord _result;
          // moveToFirst returning false means no row has this id, and the method then resolves to
          // null rather than throwing. Any row after the first is ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpIdAlarm;
            _tmpIdAlarm = _cursor.getInt(_cursorIndexOfIdAlarm);
            final Integer _tmpDurationSecond;
            // Checking isNull first keeps a NULL duration as a null Integer instead of a number.
            if (_cursor.isNull(_cursorIndexOfDurationSecond)) {
              _tmpDurationSecond = null;
            } else {
              _tmpDurationSecond = _cursor.getInt(_cursorIndexOfDurationSecond);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestampStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestampStart);
            }
            final Date _tmpTimestampStart;
            // The possibly null Long goes straight to toDate, so how null is handled is up to the
            // converter.
            _tmpTimestampStart = __databaseTypeConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestampStop)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestampStop);
            }
            final Date _tmpTimestampStop;
            _tmpTimestampStop = __databaseTypeConverter.toDate(_tmp_1);
            final String _tmpSoundFileName;
            if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
              _tmpSoundFileName = null;
            } else {
              _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final AlarmState _tmpState;
            final String _tmp_2;
            // The state column is read without an isNull check; if getString yields null,
            // __AlarmState_stringToEnum returns null. Text other than the four known names throws
            // IllegalArgumentException, which ends the read through the finally block below.
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = __AlarmState_stringToEnum(_tmp_2);
            // The arguments follow the table's column order: id, duration, start, stop, sound file
            // name, description, state.
            _result = new AlarmDbRecord(_tmpIdAlarm,_tmpDurationSecond,_tmpTimestampStart,_tmpTimestampStop,_tmpSoundFileName,_tmpDescription,_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before release() runs, and both run even when a row fails to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateState(final int idAlarm, final AlarmState state, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The release in
        // finally then hands back exactly this instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAlarmState.acquire();
        int _argIndex = 1;
        // A null state takes the bindNull branch, the same as in the adapters.
        if (state == null) {
          _stmt.bindNull(_argIndex);
        } else {
          final String _tmp = __AlarmState_enumToString(state);
          _stmt.bindString(_argIndex, _tmp);
        }
        // Index 2 matches the second placeholder, id_alarm=?, in the query set up in the
        // constructor.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idAlarm);
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded. An id with no row updates zero rows, and the
          // transaction is still marked successful.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Every _stmt obtained from acquire() is passed to release() here, after endTransaction(),
          // whether executeUpdateDelete() succeeded
          // or threw.
          __preparedStmtOfSetAlarmState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<AlarmDbRecord>> continuation) {
    // Rows come back in ascending id order, so stored ids 3, 1 and 2 produce a list ordered 1, 2,
    // 3.
    final String _sql = "SELECT * FROM alarm_record ORDER BY id_alarm";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AlarmDbRecord>>() {
      @Override
      public List<AlarmDbRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "id_alarm");
          final int _cursorIndexOfDurationSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_start");
          final int _cursorIndexOfTimestampStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_stop");
          final int _cursorIndexOfSoundFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_file_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Capacity is taken from the row count. An empty table gives an empty list, not null.
          final List<AlarmDbRecord> _result = new ArrayList<AlarmDbRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once, in
          // the ORDER BY order.
          while(_cursor.moveToNext()) {
            final AlarmDbRecord _item;
            final int _tmpIdAlarm;
            _tmpIdAlarm = _cursor.getInt(_cursorIndexOfIdAlarm);
            final Integer _tmpDurationSecond;
            if (_cursor.isNull(_cursorIndexOfDurationSecond)) {
              _tmpDurationSecond = null;
            } else {
              _tmpDurationSecond = _cursor.getInt(_cursorIndexOfDurationSecond);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestampStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestampStart);
            }
            final Date _tmpTimestampStart;
            _tmpTimestampStart = __databaseTypeConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestampStop)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestampStop);
            }
            final Date _tmpTimestampStop;
            _tmpTimestampStop = __databaseTypeConverter.toDate(_tmp_1);
            final String _tmpSoundFileName;
            if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
              _tmpSoundFileName = null;
            } else {
              _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final AlarmState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            // An unrecognised state text throws here and abandons the whole list, not only the row
            // being converted.
            _tmpState = __AlarmState_stringToEnum(_tmp_2);
            _item = new AlarmDbRecord(_tmpIdAlarm,_tmpDurationSecond,_tmpTimestampStart,_tmpTimestampStop,_tmpSoundFileName,_tmpDescription,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<AlarmDbRecord>> observeAll() {
    final String _sql = "SELECT * FROM alarm_record ORDER BY id_alarm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table to watch, so call() runs again whenever
    // alarm_record changes and each run emits a fresh list to collectors. Passing true matches the
    // transaction that call() opens.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"alarm_record"}, new Callable<List<AlarmDbRecord>>() {
      @Override
      public List<AlarmDbRecord> call() throws Exception {
        // Unlike getAll, this read is wrapped in a transaction. setTransactionSuccessful() is
        // reached only after every row
        // has been converted.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfIdAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "id_alarm");
            final int _cursorIndexOfDurationSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_start");
            final int _cursorIndexOfTimestampStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_stop");
            final int _cursorIndexOfSoundFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_file_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            // Each run builds a new list sized to that run's row count, so collectors never
            // receive a list that an earlier emission already handed out.
            final List<AlarmDbRecord> _result = new ArrayList<AlarmDbRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AlarmDbRecord _item;
              final int _tmpIdAlarm;
              _tmpIdAlarm = _cursor.getInt(_cursorIndexOfIdAlarm);
              final Integer _tmpDurationSecond;
              if (_cursor.isNull(_cursorIndexOfDurationSecond)) {
                _tmpDurationSecond = null;
              } else {
                _tmpDurationSecond = _cursor.getInt(_cursorIndexOfDurationSecond);
              }
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTimestampStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimestampStart);
              }
              final Date _tmpTimestampStart;
              _tmpTimestampStart = __databaseTypeConverter.toDate(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestampStop)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestampStop);
              }
              final Date _tmpTimestampStop;
              _tmpTimestampStop = __databaseTypeConverter.toDate(_tmp_1);
              final String _tmpSoundFileName;
              if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
                _tmpSoundFileName = null;
              } else {
                _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final AlarmState _tmpState;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
              _tmpState = __AlarmState_stringToEnum(_tmp_2);
              _item = new AlarmDbRecord(_tmpIdAlarm,_tmpDurationSecond,_tmpTimestampStart,_tmpTimestampStop,_tmpSoundFileName,_tmpDescription,_tmpState);
              _result.add(_item);
            }
            // If any row throws during conversion, this is skipped and endTransaction in the outer
            // finally ends the read without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, before the outer finally ends the
            // transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // _statement is built once, outside call(), and call()'s finally does not release it. release()
      // runs here instead, so each run of call() can reuse the same statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<AlarmDbRecord> alarms, final Continuation<? super Unit> continuation) {
    // Passing true marks this as a write, as in insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through insert(alarms) inside one transaction. If any record throws,
          // setTransactionSuccessful() is
          // skipped for all of them.
          __insertionAdapterOfAlarmDbRecord.insert(alarms);
          // An empty list inserts nothing, and the transaction is still committed. Two records
          // with the same id in one list leave only the later one, because OR REPLACE overwrites
          // the earlier insert.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object prepopulate(final Continuation<? super Unit> continuation) {
    // The interface's default prepopulate runs with this DAO as its receiver, passed through
    // RoomDatabaseKt.withTransaction together with __db.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> continuation) {
        // AlarmDao_Impl.this is passed so the default body calls back into this instance's insert
        // methods and database.
        return AlarmDao.DefaultImpls.prepopulate(AlarmDao_Impl.this, continuation);
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because DatabaseTypeConverter is created directly in the field declaration
    // above.
    return Collections.emptyList();
  }

  public final String __AlarmState_enumToString(final AlarmState _value) {
    // A null state maps to null, which the adapters and updateState already treat as a bindNull.
    if (_value == null) {
      return null;
    }
    // Each listed constant maps to identical text, so ACTIVE becomes "ACTIVE". A constant not
    // listed reaches the default branch and throws IllegalArgumentException.
    switch (_value) {
      case PAUSE: return "PAUSE";
      case ACTIVE: return "ACTIVE";
      case COMPLETE: return "COMPLETE";
      case UNDEFINE: return "UNDEFINE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public final AlarmState __AlarmState_stringToEnum(final String _value) {
    // Returning null here turns a null state column into a null AlarmState in the record.
    if (_value == null) {
      return null;
    }
    // The match is exact and case-sensitive: "ACTIVE" gives AlarmState.ACTIVE, while "active" or
    // any other text throws IllegalArgumentException with that text in the message.
    switch (_value) {
      case "PAUSE": return AlarmState.PAUSE;
      case "ACTIVE": return AlarmState.ACTIVE;
      case "COMPLETE": return AlarmState.COMPLETE;
      case "UNDEFINE": return AlarmState.UNDEFINE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
