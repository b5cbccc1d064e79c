/*
 * Handles the alarm broadcast. After injecting the interactor, it accepts only
 * INTENT_ACTION_ALARM, reads the alarm id and looks the alarm up in a coroutine. An ACTIVE alarm
 * is shown by starting AlarmRingActivity and, depending on the API level, posting a notification.
 * A missing or inactive alarm is only logged. Both notification builders post to one shared
 * channel id and use the alarm id as the notification id, and both take their text from
 * getNotificationText.
 */
package com.melnoza.feature_alarm.ui.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.extension.formatTime
import com.melnoza.core_common.extension.hasOverlayPermission
import com.melnoza.core_common.util.Logger
import com.melnoza.feature_alarm.R
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import com.melnoza.feature_alarm.ui.ring.AlarmRingActivity
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import toothpick.ktp.KTP

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Public so the broadcast's sender can match them; the same extra key is also put on the
         * intents that start AlarmRingActivity.
         */
        const val INTENT_ACTION_ALARM = "com.melnoza.feature_alarm.INTENT_ACTION_ALARM"
        const val INTENT_EXTRA_ID_ALARM = "com.melnoza.feature_alarm.INTENT_EXTRA_ID_ALARM"
        private const val NOTIFICATION_CHANNEL_ID = "com.melnoza.feature_alarm.notification_channel_id"
        private const val TAG = "AlarmReceiver"
        private const val LOGGER_MESSAGE_PERMISSION_ERROR = "Error. Need to do: App info -> Advanced -> Display " +
                "over other apps -> Enable"
    }

    @Inject
    lateinit var interactor: SetupAlarmInteractor

    /***************************
     * Initialization
     */

    private fun injectInteractor() {
        KTP.openRootScope().supportScopeAnnotation(ApplicationScope::class.java)
        // Injection happens when a broadcast arrives, once the application has installed its
        // modules, before onReceive reads the lateinit interactor.
        KTP.openScope(ApplicationScope::class.java).inject(this)
    }

    /***************************
     * Receiving an intent
     */

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs for every broadcast, including the ones rejected just below.
        injectInteractor()
        if (intent == null) return
        if (intent.action != INTENT_ACTION_ALARM) return

        // A missing extra gives -1, which is passed to the lookup like any other id.
        val idAlarm = intent.getIntExtra(INTENT_EXTRA_ID_ALARM, -1)
        Logger.debug(TAG, "onReceive() idAlarm = $idAlarm")

        // The lookup runs in a coroutine, so onReceive returns before the alarm is shown; goAsync
        // keeps the broadcast, and so the process, alive until the coroutine has finished.
        val pendingResult = goAsync()
        // invokeOnCompletion fires on success, failure or cancellation, so the pending result is
        // finished in each case.
        GlobalScope.launch {
            // A null lookup result falls to the run branch ("not defined"); a non-null alarm in
            // any state other than ACTIVE logs "not active" instead.
            interactor.getAlarm(idAlarm)?.let { alarmRecord ->
                if (alarmRecord.state == AlarmState.ACTIVE) {
                    showAlarm(context, alarmRecord)
                } else {
                    Logger.errorDefaultTag("Internal Error. Alarm [${idAlarm}] is not active.")
                }
            } ?: run {
                Logger.errorDefaultTag("Internal Error. Alarm [${idAlarm}] is not defined.")
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    /***************************
     * Start UI
     */

    private fun showAlarm(context: Context, alarmData: AlarmData) {
        // The first matching branch wins, from the newest API down. On API 31 the Q branch gives
        // the activity plus a full-screen notification, on API 27 the activity plus a plain
        // notification, on API 24 the activity alone, and below 23 there is no overlay check. On
        // 23 and above, without the overlay permission, nothing is shown.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> { // >= 29
                if (context.hasOverlayPermission()) {
                    startAlarmRingActivity(context, alarmData)
                    createHighPriorityNotification(context, alarmData)
                } else {
                    Logger.error(TAG, LOGGER_MESSAGE_PERMISSION_ERROR)
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> { // >= 26
                if (context.hasOverlayPermission()) {
                    startAlarmRingActivity(context, alarmData)
                    createNotification(context, alarmData)
                } else {
                    Logger.error(TAG, LOGGER_MESSAGE_PERMISSION_ERROR)
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> { // >= 23

                if (context.hasOverlayPermission()) {
                    startAlarmRingActivity(context, alarmData)
                } else {
                    Logger.error(TAG, LOGGER_MESSAGE_PERMISSION_ERROR)
                }
            }
            else -> {
                startAlarmRingActivity(context, alarmData)
            }
        }
    }

    /****************************************************************
     * High priority notification with a full-screen intent.
     */

    fun createHighPriorityNotification(context: Context, alarmData: AlarmData) {
        Logger.debug(TAG, "createHighPriorityNotification() ${alarmData.idAlarm}")

        // Both notification builders run only from the O and Q branches, which meets the API 26
        // requirement of NotificationChannel.
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Create a notification channel.
        val channelName = context.getString(R.string.notification_channel_name)
        createNotificationChannel(notificationManagerCompat, channelName)

        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            } else PendingIntent.FLAG_ONE_SHOT
        val ringActivityIntent = Intent(context, AlarmRingActivity::class.java)
            .apply {
                putExtra(INTENT_EXTRA_ID_ALARM, alarmData.idAlarm)
            }
        // The alarm id is the request code: intents differing only in extras would share one PendingIntent.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context, alarmData.idAlarm, ringActivityIntent, pendingIntentFlags
        )

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_alarm_ringing)
            .setContentTitle(context.getString(R.string.alarm_ringing_title))
            .setContentText(getNotificationText(context, alarmData))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .build()

        // Posting again with the same alarm id replaces the earlier notification for that alarm.
        notificationManagerCompat.notify(alarmData.idAlarm, notification)
    }

    /****************************************************************
     * Notification without a full-screen intent.
     */

    fun createNotification(context: Context, alarmData: AlarmData) {
        Logger.debug(TAG, "createNotification() ${alarmData.idAlarm}")

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Create a notification channel.
        val channelName = context.getString(R.string.notification_channel_name)
        createNotificationChannel(notificationManagerCompat, channelName)

        // Unlike the high-priority variant, this one has no full-screen intent. On API 26 and
        // above, the channel's importance rather than this priority controls how it is presented.
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_alarm_ringing)
            .setContentTitle(context.getString(R.string.alarm_ringing_title))
            .setContentText(getNotificationText(context, alarmData))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .build()

        notificationManagerCompat.notify(alarmData.idAlarm, notification)
    }

    /**
     * The channel is created on every notification. Android keeps the importance fixed once a
     * channel exists, so later calls can update only the name.
     */
    fun createNotificationChannel(notificationManagerCompat: NotificationManagerCompat, name: String) {
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManagerCompat.createNotificationChannel(channel)
    }

    /**
     * For description "Wake up" and durationSecond 90, the result is "Wake up, " + the duration
     * label + " " + formatTime(90). A null or blank description such as "  " adds nothing, so the
     * text then starts with the label.
     */
    fun getNotificationText(context: Context, alarmData: AlarmData): String {
        val durationText = context.getString(R.string.alarm_duration)
        val description = alarmData.description
        // Non-blank description goes first, separated by a comma
        val descriptionText = if (description != null && !description.isBlank()) "$description, " else ""
        return StringBuilder().run {
            append(descriptionText)
            append(durationText)
            append(" ")
            append(alarmData.durationSecond?.let { formatTime(it) })
        }.toString()
    }

    fun startAlarmRingActivity(context: Context, alarmData: AlarmData) {
        Logger.debug(TAG, "startAlarmRingActivity() ${alarmData.idAlarm}")

        Intent(context, AlarmRingActivity::class.java).apply {
            // The id as data makes intents for different alarms unequal in filterEquals, so they
            // are not treated as the same intent.
            data = Uri.parse(alarmData.idAlarm.toString())
            putExtra(INTENT_EXTRA_ID_ALARM, alarmData.idAlarm)
            setClassName(context.packageName, "com.melnoza.feature_alarm.ui.ring.AlarmRingActivity")
            // NEW_TASK is required to start an activity from a receiver's context. MULTIPLE_TASK
            // together with it lets each alarm open its own task. NO_USER_ACTION suppresses the
            // user-leave-hint callback on the activity being covered.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
            )
            context.startActivity(this)
        }
    }

}
