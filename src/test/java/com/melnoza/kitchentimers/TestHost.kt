package com.melnoza.kitchentimers

import android.app.AlarmManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_db.core_db_api.DbClient
import com.melnoza.core_ui.widget.AlarmWidget
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import com.melnoza.feature_alarm.ui.receiver.AlarmReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import toothpick.ktp.KTP

/** Helpers for driving the app in Robolectric: background work (Room, coroutines) runs on real threads. */
object TestHost {

    /** The main looper's clock moves a frame at a time, so that layout passes and timers run. */
    private val FRAME = java.time.Duration.ofMillis(16)

    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Sleeps in real time while the main looper keeps running. */
    fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            Thread.sleep(10)
        }
    }

    fun <T> instance(type: Class<T>): T = KTP.openScope(ApplicationScope::class.java).getInstance(type)

    val interactor get() = instance(SetupAlarmInteractor::class.java)

    val db get() = instance(DbClient::class.java)

    /** Waits for the rows that the database seeds on create. */
    fun awaitSeeded() = waitUntil { runBlocking { db.getAll().size } == 5 }

    fun launch() = Robolectric.buildActivity(MainAppActivity::class.java).setup()

    fun start(): FragmentActivity = launch().get()

    fun currentFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

    fun widgets(activity: FragmentActivity): List<AlarmWidget> = listOf(
        R.id.alarmWidget0, R.id.alarmWidget1, R.id.alarmWidget2, R.id.alarmWidget3, R.id.alarmWidget4
    ).map { activity.findViewById(it) }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    private val alarmManager
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))

    /** The alarm clocks scheduled for AlarmReceiver, as alarm id to trigger time. */
    fun alarmClocks(): Map<Int, ShadowAlarmManager.ScheduledAlarm> = alarmManager.scheduledAlarms.associateBy {
        shadowOf(it.operation).savedIntent.getIntExtra(AlarmReceiver.INTENT_EXTRA_ID_ALARM, -1)
    }

    /** The first activity started from this context with this action (the exact-alarm request comes before it). */
    fun startedActivity(context: android.content.ContextWrapper, action: String): android.content.Intent {
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(context).nextStartedActivity }.first { it.action == action }
    }

    fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) = alarmManager.fireAlarm(alarm)
}
