package com.melnoza.core_db.core_db_impl.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the alarm_record row whose id is idAlarm. An id with no row changes nothing, and setTransactionSuccessful() is
 * still reached.
 */
class AlarmDeleteCallable implements Callable<Unit> {
    private final AlarmDao_Impl dao;
    private final int idAlarm;

    public AlarmDeleteCallable(AlarmDao_Impl dao, int idAlarm) {
        this.dao = dao;
        this.idAlarm = idAlarm;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = AlarmDao_Impl.getDeleteStatement(dao).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idAlarm);
        AlarmDao_Impl.getDatabase(dao).beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            AlarmDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            AlarmDao_Impl.getDatabase(dao).endTransaction();
            // The statement from acquire() is passed to release() on every path.
            AlarmDao_Impl.getDeleteStatement(dao).release(_stmt);
        }
    }
}
