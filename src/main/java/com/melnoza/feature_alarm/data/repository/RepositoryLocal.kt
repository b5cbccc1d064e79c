/*
 * Declares the local operations the alarm feature needs: controlling sound playback, loading the
 * sound list, and reading, saving, observing and updating the state of stored alarm records.
 */
package com.melnoza.feature_alarm.data.repository

import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.domain.data.SoundInfo
import kotlinx.coroutines.flow.Flow

interface RepositoryLocal {
    fun isPlaying(): Boolean
    suspend fun playAlarm(fileName: String)
    suspend fun stopPlayback()
    suspend fun saveAlarm(databaseRecord: AlarmDbRecord)
    suspend fun getAlarm(id: Int): AlarmDbRecord?
    suspend fun getAlarms(): List<AlarmDbRecord>
    fun observeAlarms(): Flow<List<AlarmDbRecord>>

    suspend fun playUntil(fileName: String, endPositionMs: Long)
    suspend fun getSounds(): List<SoundInfo>

    suspend fun updateAlarmState(id: Int, state: AlarmState)

}
