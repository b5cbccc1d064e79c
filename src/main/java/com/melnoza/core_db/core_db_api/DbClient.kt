/*
 * Suspending access to alarm records keyed by integer id, plus a Flow that emits the whole record
 * list.
 */
package com.melnoza.core_db.core_db_api

import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import kotlinx.coroutines.flow.Flow

interface DbClient {

    suspend fun insert(record: AlarmDbRecord): Long
    /**
     * Returns null when no record has that id.
     */
    suspend fun getRecord(id: Int): AlarmDbRecord?
    suspend fun updateState(id: Int, state: AlarmState)
    suspend fun getAll(): List<AlarmDbRecord>
    fun observeAll(): Flow<List<AlarmDbRecord>>

}
