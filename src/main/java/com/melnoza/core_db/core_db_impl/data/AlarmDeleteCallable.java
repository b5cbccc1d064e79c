package com.melnoza.core_db.core_db_impl.data;

import g1.f_2;

import java.util.concurrent.Callable;

import k2.q_2;

/**
 * Deletes the alarm_record row whose id is idAlarm. An id with no row changes nothing, and C() is
 * still reached.
 */
class AlarmDeleteCallable implements Callable<q_2> {
    private final AlarmDao_Impl dao;
    private final int idAlarm;

    public AlarmDeleteCallable(AlarmDao_Impl dao, int idAlarm) {
        this.dao = dao;
        this.idAlarm = idAlarm;
    }

    @Override
    public q_2 call() throws Exception {
        final f_2 _stmt = AlarmDao_Impl.getDeleteStatement(dao).a();
        int _argIndex = 1;
        _stmt.E(_argIndex, idAlarm);
        AlarmDao_Impl.getDatabase(dao).e();
        try {
            _stmt.q();
            AlarmDao_Impl.getDatabase(dao).C();
            return q_2.a;
        } finally {
            AlarmDao_Impl.getDatabase(dao).i();
            // The statement from a() is passed to f() on every path.
            AlarmDao_Impl.getDeleteStatement(dao).f(_stmt);
        }
    }
}
