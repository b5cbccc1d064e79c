/*
 * Implements DbClient by forwarding every call unchanged to the AlarmDao of the injected
 * AppDatabase. Conflict handling, empty results and Flow emissions therefore all behave exactly as
 * the DAO defines them.
 */
package com.melnoza.core_db.core_db_impl

import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.DbClient
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.core_db.core_db_impl.data.AppDatabase
import kotlinx.coroutines.flow.Flow

class DbClientImpl internal constructor(private var database: AppDatabase) : DbClient {

    /**
     * Because the DAO insert uses REPLACE, inserting an existing idAlarm overwrites that row.
     */
    override suspend fun insert(record: AlarmDbRecord): Long = database.alarmDao().insert(record)

    override suspend fun getRecord(id: Int): AlarmDbRecord? = database.alarmDao().getRecord(id)

    override suspend fun updateState(id: Int, state: AlarmState) = database.alarmDao().updateState(id , state)

    override suspend fun getAll(): List<AlarmDbRecord> = database.alarmDao().getAll()

    /**
     * Not suspending; Room re-emits the full list whenever kitchen_timers changes.
     */
    override fun observeAll(): Flow<List<AlarmDbRecord>> = database.alarmDao().observeAll()

}
