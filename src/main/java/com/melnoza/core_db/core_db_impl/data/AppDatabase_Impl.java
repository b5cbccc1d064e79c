/*
 * Room database for a single table, alarm_record, that builds the SQLite open helper, checks the
 * on-disk schema and hands out the alarm DAO. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create, drop, migrate and validate the table. onOpen stores the connection and
 * starts the invalidation tracker that watches alarm_record. clearAllTables,
 * createInvalidationTracker and alarmDao all work on that same table. The DAO is created lazily,
 * once per database instance.
 */
package com.melnoza.core_db.core_db_impl.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily created DAO; volatile so that the unlocked first read in alarmDao sees a fully
   * published instance made by another thread.
   */
  private volatile AlarmDao _alarmDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. The first hash string after the delegate is
    // compared with the value stored in room_master_table when the database opens, so it must stay
    // equal to the string inserted in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and nullability must match onValidateSchema exactly, or validation fails on
        // the next open: id_alarm and state are NOT NULL, and the other five columns accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_record` (`id_alarm` INTEGER NOT NULL, `duration` INTEGER, `timestamp_start` INTEGER, `timestamp_stop` INTEGER, `sound_file_name` TEXT, `description` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`id_alarm`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the stored identity hash instead of duplicating it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e080f5ed49126c0a218542feedaa97ea')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // After the table is dropped, each registered callback gets onDestructiveMigration; a null
        // callback list just skips that step.
        db.execSQL("DROP TABLE IF EXISTS `alarm_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so a callback that queries or observes tables already has a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes sync triggers for FTS tables before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // TableInfo.Column takes name, type, not-null flag, primary-key position, default value
        // and a created-from marker. For example, id_alarm is not-null with position 1, while a
        // nullable column such as duration uses position 0.
        final HashMap<String, TableInfo.Column> _columnsAlarmRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsAlarmRecord.put("id_alarm", new TableInfo.Column("id_alarm", "INTEGER", true, 1, null, 1));
        _columnsAlarmRecord.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsAlarmRecord.put("timestamp_start", new TableInfo.Column("timestamp_start", "INTEGER", false, 0, null, 1));
        _columnsAlarmRecord.put("timestamp_stop", new TableInfo.Column("timestamp_stop", "INTEGER", false, 0, null, 1));
        _columnsAlarmRecord.put("sound_file_name", new TableInfo.Column("sound_file_name", "TEXT", false, 0, null, 1));
        _columnsAlarmRecord.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAlarmRecord.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmRecord = new TableInfo("alarm_record", _columnsAlarmRecord, _foreignKeysAlarmRecord, _indicesAlarmRecord);
        // TableInfo.read inspects the real table in the open database. Equality compares columns,
        // foreign keys and indices, and both of the latter are empty sets here.
        final TableInfo _existingAlarmRecord = TableInfo.read(db, "alarm_record");
        if (!_infoAlarmRecord.equals(_existingAlarmRecord)) {
          // A false result makes RoomOpenHelper reject the database, and the message prints both
          // the expected and the found layout so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "alarm_record(com.melnoza.core_db.core_db_api.data.AlarmDbRecord).\n"
                  + " Expected:\n" + _infoAlarmRecord + "\n"
                  + " Found:\n" + _existingAlarmRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e080f5ed49126c0a218542feedaa97ea", "b7c8d2dd1b574bcab92512be639a404a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the delete below does disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls it back, so the table ends up either fully cleared or unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alarm_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty and alarm_record is the only
    // table whose changes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm_record");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converters it declares, so Room can check when the database is
    // built that each one was supplied.
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AlarmDao alarmDao() {
    // Double-checked locking: the common path reads the volatile field without a lock, and the
    // second null check inside synchronized stops two threads from each creating an AlarmDao_Impl.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }
}
