/*
 * Converts between alarm representations: a stored database record becomes the shared alarm model,
 * and that model plus the available sounds becomes the setup screen state. Both functions hold no
 * state; toAlarmData copies field by field, while toAlarmUiState looks up the sound and splits the
 * duration.
 */
package com.melnoza.feature_alarm.data

import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.util.CoreUtils
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.domain.data.SoundInfo
import com.melnoza.feature_alarm.ui.setup.AlarmUiState

object Mapper {

    fun toAlarmUiState(
        data: AlarmData,
        sounds: List<SoundInfo>,
    ): AlarmUiState {
        // Matches by file name; yields null when no sound in the list has that name, and the first
        // match wins if several share it.
        val soundInfo = sounds.firstOrNull { it.fileName == data.soundFileName }
        // Splits the stored total seconds into (seconds, minutes, hours): first is the second,
        // third is the hour.
        val timeData = CoreUtils.splitSeconds(data.durationSecond)
        return AlarmUiState(
            hour = timeData.third,
            minute = timeData.second,
            second = timeData.first,
            soundInfo = soundInfo,
            description = data.description
        )
    }

    fun toAlarmData(databaseRecord: AlarmDbRecord): AlarmData {
        return AlarmData(
            idAlarm = databaseRecord.idAlarm,
            durationSecond = databaseRecord.durationSecond,
            timestampStart = databaseRecord.timestampStart,
            timestampStop = databaseRecord.timestampStop,
            soundFileName = databaseRecord.soundFileName,
            description = databaseRecord.description,
            state = databaseRecord.state,
        )
    }
}
