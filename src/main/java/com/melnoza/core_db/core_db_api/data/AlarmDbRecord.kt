package com.melnoza.core_db.core_db_api.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melnoza.core_common.domain.data.AlarmState
import java.util.Date

/**
 * The id is supplied by the caller, not generated, so rows 0 to 4 are seeded on create.
 */
@Entity(tableName = "kitchen_timers")
data class AlarmDbRecord(
    @PrimaryKey(autoGenerate = false)
    val idAlarm: Int,
    val durationSecond: Int?,
    val timestampStart: Date?,
    val timestampStop: Date?,
    val soundFileName: String?,
    val description: String?,
    val state: AlarmState
)
