/*
 * Robolectric tests for an alarm going off: a scheduled alarm clock firing, broadcasts that must
 * show nothing, AlarmRingActivity for active, complete and unknown alarms, and rescheduling after
 * boot. Some tests start alarms through the interactor, which also schedules them. The store
 * method instead writes records straight into the database, so only the code under test schedules
 * anything.
 */
package com.melnoza.kitchentimers

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.extension.formatDate
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayer
import com.melnoza.feature_alarm.databinding.ActivityAlarmRingBinding
import com.melnoza.feature_alarm.ui.receiver.AlarmReceiver
import com.melnoza.feature_alarm.ui.ring.AlarmRingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import toothpick.Toothpick
import java.util.Date
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class AlarmFiresTest {

    /**
     * These are getters, so each read asks Robolectric again; the waitUntil lambdas depend on
     * seeing notifications posted after the test began.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val notifications get() = manager.allNotifications

    @Before
    fun setUp() = TestHost.awaitSeeded()

    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Writes a five-second alarm whose start is 5000 ms before stop, so a stop at 65000 ms gives a
     * start at 60000 ms; the description defaults to Tea and may be null.
     */
    private fun store(id: Int, state: AlarmState, stop: Date, description: String? = "Tea") = runBlocking {
        TestHost.db.insert(AlarmDbRecord(id, 5, Date(stop.time - 5000), stop, "sound_alarm_01", description, state))
    }

    private fun alarmBroadcast(id: Int) =
        Intent(app, AlarmReceiver::class.java).setAction(AlarmReceiver.INTENT_ACTION_ALARM).putExtra(AlarmReceiver.INTENT_EXTRA_ID_ALARM, id)

    private fun ringScreen(id: Int): ActivityAlarmRingBinding {
        val activity = Robolectric.buildActivity(AlarmRingActivity::class.java, Intent().putExtra(AlarmReceiver.INTENT_EXTRA_ID_ALARM, id)).setup().get()
        // The binding is rebuilt from ringDescription's parent, which therefore has to be the root
        // of the ring layout.
        return ActivityAlarmRingBinding.bind(activity.findViewById<TextView>(R.id.ringDescription).parent as android.view.View)
    }

    @Test
    fun firedAlarmClocksOpenRingScreenAndNotifyEachWithItsOwnAlarm() {
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking {
            TestHost.interactor.startAlarm(0, 5, "sound_alarm_01", "Tea")
            TestHost.interactor.startAlarm(3, 5, "sound_alarm_01", "Rice")
        }

        TestHost.fire(TestHost.alarmClocks().getValue(0))
        TestHost.waitUntil { notifications.isNotEmpty() }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(AlarmRingActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra(AlarmReceiver.INTENT_EXTRA_ID_ALARM, -1))
        val notification = notifications.single()
        assertEquals("Time is up!", shadowOf(notification).contentTitle)
        // The text is the description, then ", Duration " and then formatDuration(5), which is "
        // 5" and so yields two spaces.
        assertEquals("Tea, Duration  5", shadowOf(notification).contentText)

        // A later alarm's full-screen intent opens that alarm, not the first one.
        TestHost.fire(TestHost.alarmClocks().getValue(3))
        TestHost.waitUntil { notifications.size == 2 }
        // getNotification looks up by notification id, so this also requires each notification to
        // be posted under its alarm id; savedIntent is the Intent inside the full-screen
        // PendingIntent.
        assertEquals(listOf(0, 3), listOf(0, 3).map {
            shadowOf(manager.getNotification(it).fullScreenIntent).savedIntent.getIntExtra(AlarmReceiver.INTENT_EXTRA_ID_ALARM, -1)
        })
    }

    @Test
    fun broadcastForAnInactiveAlarmOrWithoutOverlayPermissionShowsNothing() {
        store(1, AlarmState.COMPLETE, Date())
        store(2, AlarmState.ACTIVE, Date())
        ShadowSettings.setCanDrawOverlays(true)
        // Alarm 1 fails because it is COMPLETE even though permission is granted; alarm 2 is
        // ACTIVE, but its broadcast is sent after the permission is withdrawn.
        app.sendBroadcast(alarmBroadcast(1))
        ShadowSettings.setCanDrawOverlays(false)
        app.sendBroadcast(alarmBroadcast(2))

        // When nothing should happen there is no event to wait for, so the test lets a fixed time
        // pass before checking.
        TestHost.pass(500)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun ringScreenPlaysAnActiveAlarmUntilStop() {
        val stop = Date()
        store(3, AlarmState.ACTIVE, stop)
        val binding = ringScreen(3)
        val player = TestHost.instance(AppMediaPlayer::class.java)
        TestHost.waitUntil { binding.buttonStop.text == "Stop" && player.isPlaying() }

        assertEquals("Tea", binding.ringDescription.text)
        assertEquals(" 5", binding.ringDuration.text)
        assertEquals(stop.formatDate(), binding.ringStopTime.text)
        assertEquals(Date(stop.time - 5000).formatDate(), binding.ringStartTime.text)

        binding.buttonStop.performClick()
        TestHost.waitUntil { runBlocking { TestHost.db.getRecord(3)!!.state } == AlarmState.COMPLETE }
        assertFalse(player.isPlaying())
        assertTrue((binding.root.context as AlarmRingActivity).isFinishing)
    }

    @Test
    fun ringScreenOffersOkForACompleteAlarmAndShowsAnUnknownIdAsError() {
        store(4, AlarmState.COMPLETE, Date(), description = null)
        val complete = ringScreen(4)
        TestHost.waitUntil { complete.buttonStop.text == "OK" }
        assertEquals(android.view.View.GONE, complete.ringDescription.visibility)
        assertFalse(TestHost.instance(AppMediaPlayer::class.java).isPlaying())

        // Id 42 has no record, so the screen shows an error text instead of alarm data.
        val unknown = ringScreen(42)
        TestHost.waitUntil { unknown.ringDescription.text == "Invalid Alarm data." }
    }

    @Test
    fun bootSchedulesActiveAlarmsAgainAndAnExpiredOneInASecond() {
        val future = Date(System.currentTimeMillis() + 600_000)
        store(0, AlarmState.ACTIVE, Date(System.currentTimeMillis() - 60_000))
        store(1, AlarmState.ACTIVE, future)
        store(2, AlarmState.COMPLETE, future)

        // now is taken before the boot broadcast. Alarm 0 expired a minute ago and must ring about
        // a second later, and the COMPLETE alarm 2 is skipped, hence two clocks.
        val now = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        TestHost.waitUntil { TestHost.alarmClocks().size == 2 }

        val clocks = TestHost.alarmClocks()
        // With now at 100000 ms the expected trigger is 101000, and any value from 100001 to
        // 101999 passes.
        assertTrue(abs(clocks.getValue(0).triggerAtTime - (now + 1000)) < 1000)
        assertEquals(future.time, clocks.getValue(1).triggerAtTime)
    }
}
