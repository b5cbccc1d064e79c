/*
 * Room DAO for kitchen_timers. Room generates the annotated queries, while prepopulate is a
 * default method that builds seed rows in code and passes them to the bulk insert.
 */
package com.melnoza.core_db.core_db_impl.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface AlarmDao {

    /**
     * A row with the same idAlarm is replaced rather than rejected. The returned Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: AlarmDbRecord): Long

    @Query("SELECT * FROM kitchen_timers WHERE idAlarm = :id")
    suspend fun getRecord(id: Int): AlarmDbRecord?

    @Query("UPDATE kitchen_timers SET state = :state WHERE idAlarm = :id")
    suspend fun updateState(id: Int, state: AlarmState)

    @Query("SELECT * FROM kitchen_timers")
    suspend fun getAll(): List<AlarmDbRecord>

    @Query("SELECT * FROM kitchen_timers")
    fun observeAll(): Flow<List<AlarmDbRecord>>

    /**
     * Uses the default ABORT conflict strategy, so the whole bulk insert fails if any id already
     * exists.
     */
    @Insert
    suspend fun insertAll(records: List<AlarmDbRecord>)

    // initial data
    suspend fun prepopulate() {
        val list = mutableListOf<AlarmDbRecord>()
        // Seeds five rows with ids 0 through 4, leaving every nullable field null and setting
        // state UNDEFINE.
        for (i in 0..4) {
            list.add(AlarmDbRecord(i, null, null, null, null, null, AlarmState.UNDEFINE))
        }
        insertAll(list)
    }

}
