package com.melnoza.feature_alarm.data.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.melnoza.feature_alarm.ui.receiver.AlarmReceiver
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps AlarmManager so each alarm is keyed by idAlarm, which serves both as the PendingIntent
 * request code and as an extra the receiver reads back.
 */
class RepositorySystemImpl(
    private var context: Context
) : RepositorySystem {

    /**
     * Расписание сигнала тревоги через заданное время от текущего момента
     * @param durationSecond длительность в секундах
     */
    override suspend fun getCalendarForTime(idAlarm: Int, durationSecond: Int): Calendar =
        withContext(Dispatchers.Default) {
            // The offset is added to the current time, so a zero or negative durationSecond
            // schedules an alarm that is already due.
            Calendar.getInstance().run {
                add(Calendar.SECOND, durationSecond) // set seconds
                scheduleAlarm(idAlarm, this)
            }
        }

    /**
     * The Intent and flags must match scheduleAlarm exactly (same component, action and request
     * code) so that getBroadcast returns the same PendingIntent and cancel finds the scheduled
     * alarm.
     */
    override suspend fun cancelAlarm(idAlarm: Int) = withContext(Dispatchers.IO) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "com.melnoza.feature_alarm.INTENT_ACTION_ALARM"
        intent.putExtra("com.melnoza.feature_alarm.INTENT_EXTRA_ID_ALARM", idAlarm)
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_ONE_SHOT alone; this
        // must stay identical to the flags in scheduleAlarm.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        val broadcast = PendingIntent.getBroadcast(context, idAlarm, intent, flag)
        alarmManager.cancel(broadcast)
    }

    /**
     * Расписание сигнала тревоги на конкретное время с помощью API AlarmManager
     */
    override suspend fun getCalendarForDate(idAlarm: Int, date: Date): Calendar =
        withContext(Dispatchers.Default) {
            // The date replaces the whole calendar time, so a date in the past gives an alarm that
            // is already due.
            Calendar.getInstance().run {
                time = date
                scheduleAlarm(idAlarm, this)
            }
        }

    /**
     * Установка сигнала тревоги с помощью API AlarmManager и заданной [calendar]
     */
    private fun scheduleAlarm(idAlarm: Int, calendar: Calendar): Calendar {
        // Action and extra key are repeated literally in cancelAlarm; renaming one here without the
        // other leaves alarms that can no longer be cancelled.
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "com.melnoza.feature_alarm.INTENT_ACTION_ALARM"
        intent.putExtra("com.melnoza.feature_alarm.INTENT_EXTRA_ID_ALARM", idAlarm) // pass id to next run alarm

        // Same version split as in cancelAlarm; differing flags would make cancel miss the alarm.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        // store an Intent that will be launched when a user clicks the alarm clock indicator in the status bar.
        val alarmClockIntent = PendingIntent.getBroadcast(context, idAlarm, intent, flag)
        // One PendingIntent serves as both the status-bar show intent and the fire intent, so
        // tapping the alarm indicator sends the same broadcast to AlarmReceiver.
        val alarmClockInfo = AlarmManager.AlarmClockInfo(calendar.timeInMillis, alarmClockIntent)

        // setAlarmClock replaces any pending alarm with an equal PendingIntent, so reusing an
        // idAlarm reschedules rather than adds.
        alarmManager.setAlarmClock(alarmClockInfo, alarmClockIntent)
        return calendar
    }

    /**
     * Resolved lazily on first schedule or cancel, from the context held by this repository.
     */
    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    companion object {
        private const val TAG = "RepositoryAlarmImpl"
    }
}
