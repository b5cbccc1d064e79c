package com.melnoza.core_db.core_db_impl.data;

import com.melnoza.core_db.core_db_api.data.AlarmDbRecord;

import java.util.concurrent.Callable;

/**
 * Updates every given record inside one transaction and returns the int from handleMultiple(alarms). A
 * record whose id has no row is not inserted.
 */
class AlarmUpdateCallable implements Callable<Integer> {
    private final AlarmDao_Impl dao;
    private final AlarmDbRecord[] alarms;

    public AlarmUpdateCallable(AlarmDao_Impl dao, AlarmDbRecord[] alarms) {
        this.dao = dao;
        this.alarms = alarms;
    }

    @Override
    public Integer call() throws Exception {
        AlarmDao_Impl.getDatabase(dao).beginTransaction();
        try {
            int result = AlarmDao_Impl.getUpdateAdapter(dao).handleMultiple(alarms);
            AlarmDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return result;
        } finally {
            AlarmDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
