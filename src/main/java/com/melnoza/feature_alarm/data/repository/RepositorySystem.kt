/*
 * Declares system-level alarm operations: building a Calendar for an alarm from a duration or a
 * date, and cancelling an alarm by id.
 */
package com.melnoza.feature_alarm.data.repository

import java.util.Calendar
import java.util.Date

interface RepositorySystem {
    suspend fun getCalendarForTime(idAlarm: Int, durationSecond: Int): Calendar
    suspend fun cancelAlarm(id: Int)
    suspend fun getCalendarForDate(id: Int, date: Date): Calendar
}
