/*
 * Robolectric tests for the alarm setup screen, opened from a dashboard slot. They cover initial
 * values for new and stored alarms, the minute and reset buttons, taps before the sound list
 * loads, sound samples, and starting an alarm. openSetup stores the activity in the activity field
 * for later checks, and the test that delays loading sets it itself. Results are read from the
 * number pickers, the database and the scheduled alarm clocks.
 */
package com.melnoza.kitchentimers

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayer
import com.melnoza.feature_alarm.databinding.FragmentSetupAlarmBinding
import com.melnoza.feature_alarm.domain.data.SoundInfo
import com.melnoza.feature_alarm.ui.dashboard.DashboardFragment
import com.melnoza.feature_alarm.ui.setup.SetupAlarmFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings
import toothpick.Toothpick
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SetupAlarmTest {

    @After
    fun tearDown() = Toothpick.reset()

    private lateinit var activity: FragmentActivity

    /** Opens the setup screen from the set icon of this slot, as a user would. */
    private fun openSetup(slot: Int): FragmentSetupAlarmBinding {
        ShadowSettings.setCanDrawOverlays(true)
        activity = TestHost.start()
        // Each wait gates the next step: the slot must finish loading before its icon is tapped,
        // the fragment needs a view before it is bound, and a spinner adapter shows the sound list
        // has arrived.
        TestHost.waitUntil { TestHost.widgets(activity)[slot].findViewById<View>(R.id.alarmLoadingAnimation).visibility == View.GONE }
        TestHost.widgets(activity)[slot].findViewById<View>(R.id.setAlarmIcon).performClick()
        TestHost.waitUntil { (TestHost.currentFragment(activity) as? SetupAlarmFragment)?.view != null }
        val binding = FragmentSetupAlarmBinding.bind(TestHost.currentFragment(activity).requireView())
        TestHost.waitUntil { binding.setupSpinnerSound.adapter != null }
        return binding
    }

    private fun time(binding: FragmentSetupAlarmBinding) =
        Triple(binding.setupHour.value, binding.setupMinute.value, binding.setupSecond.value)

    @Test
    fun newAlarmOpensAtZeroWithTheFirstSound() {
        // Slot 3 has no stored alarm, so the screen starts at zero with the first sound and no
        // description.
        val binding = openSetup(3)
        assertEquals(Triple(0, 0, 0), time(binding))
        assertEquals("sound_alarm_01", (binding.setupSpinnerSound.selectedItem as SoundInfo).fileName)
        assertEquals("", binding.setupEditDescription.text.toString())
    }

    @Test
    fun storedAlarmOpensWithItsDurationSoundAndDescription() {
        TestHost.awaitSeeded()
        runBlocking {
            TestHost.db.insert(AlarmDbRecord(4, 3725, Date(), Date(), "sound_alarm_02", "Soup", AlarmState.COMPLETE))
        }
        val binding = openSetup(4)
        // 3725 s splits into 1 h 2 min 5 s; the wait covers the record arriving after the screen
        // opens.
        TestHost.waitUntil { binding.setupHour.value == 1 }
        assertEquals(Triple(1, 2, 5), time(binding))
        assertEquals("sound_alarm_02", (binding.setupSpinnerSound.selectedItem as SoundInfo).fileName)
        assertEquals("Soup", binding.setupEditDescription.text.toString())
    }

    @Test
    fun minuteButtonsAddUpToFiftyNineAndResetZeroesTheTime() {
        val binding = openSetup(0)
        binding.setupButtonPlus10.performClick()
        binding.setupButtonPlus5.performClick()
        binding.setupButtonPlus1.performClick()
        // 10 + 5 + 1 minutes gives 16.
        TestHost.waitUntil { binding.setupMinute.value == 16 }

        binding.setupMinute.value = 55
        binding.setupSecond.value = 20
        // 55 + 5 would pass 59, so the tap is ignored and the pickers stay at 0, 55, 20.
        binding.setupButtonPlus5.performClick()
        // An ignored tap changes nothing to wait on, so a short fixed time passes instead.
        TestHost.pass(50)
        assertEquals(Triple(0, 55, 20), time(binding))

        binding.setupHour.value = 2
        binding.setupEditDescription.setText("Eggs")
        // Reset zeroes hours, minutes and seconds but keeps the description.
        binding.setupButtonReset.performClick()
        TestHost.waitUntil { time(binding) == Triple(0, 0, 0) }
        assertEquals("Eggs", binding.setupEditDescription.text.toString())
    }

    @Test
    fun buttonsTappedBeforeTheSoundsHaveLoadedAreIgnored() {
        ShadowSettings.setCanDrawOverlays(true)
        activity = TestHost.start()
        TestHost.waitUntil { TestHost.widgets(activity)[0].findViewById<View>(R.id.alarmLoadingAnimation).visibility == View.GONE }
        // A busy IO pool holds the sound list back, as a slow disk would.
        val disk = CountDownLatch(1)
        // Dispatchers.IO runs at most 64 threads or one per core, whichever is more, so this many
        // waiting coroutines occupy all of them. Anything else sent to that dispatcher queues
        // until the latch is released.
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) { GlobalScope.launch(Dispatchers.IO) { disk.await() } }
        TestHost.widgets(activity)[0].findViewById<View>(R.id.setAlarmIcon).performClick()
        TestHost.waitUntil { (TestHost.currentFragment(activity) as? SetupAlarmFragment)?.isResumed == true }
        disk.countDown() // the list reaches the screen only when the main looper runs again
        val binding = FragmentSetupAlarmBinding.bind(TestHost.currentFragment(activity).requireView())

        // Both taps land while the adapter is still null, and the pickers still read zero after
        // the list arrives.
        binding.setupButtonPlus1.performClick()
        binding.setupButtonReset.performClick()
        assertNull(binding.setupSpinnerSound.adapter)
        TestHost.waitUntil { binding.setupSpinnerSound.adapter != null }
        assertEquals(Triple(0, 0, 0), time(binding))
    }

    @Test
    fun choosingASoundPlaysASample() {
        val binding = openSetup(1)
        val player = TestHost.instance(AppMediaPlayer::class.java)
        // The player is stopped first, so any playback can only come from the new selection.
        player.stop()
        binding.setupSpinnerSound.setSelection(1)
        TestHost.waitUntil { player.isPlaying() }
    }

    @Test
    fun startSchedulesAndStoresTheAlarmAndZeroDoesNothing() {
        val binding = openSetup(2)
        // With all pickers at zero, start leaves the screen open.
        binding.setupButtonStart.performClick()
        TestHost.pass(200)
        assertTrue(TestHost.currentFragment(activity) is SetupAlarmFragment)

        binding.setupMinute.value = 1
        binding.setupSecond.value = 30
        binding.setupEditDescription.setText("Tea")
        // Item 1 of the sound list is sound_alarm_02, as the stored record shows below.
        binding.setupSpinnerSound.setSelection(1)
        val before = System.currentTimeMillis()
        binding.setupButtonStart.performClick()

        TestHost.waitUntil { TestHost.currentFragment(activity) is DashboardFragment }
        TestHost.waitUntil { runBlocking { TestHost.db.getRecord(2)!!.state } == AlarmState.ACTIVE }
        val stored = runBlocking { TestHost.db.getRecord(2)!! }
        assertEquals(90, stored.durationSecond)
        assertEquals("Tea", stored.description)
        assertEquals("sound_alarm_02", stored.soundFileName)
        // 1 min 30 s is 90 s, so stop must lie 90000 ms after start, within one second.
        assertTrue(abs(stored.timestampStop!!.time - stored.timestampStart!!.time - 90_000L) < 1000)
        assertTrue(abs(stored.timestampStart!!.time - before) < 2000)
        // The scheduled alarm clock triggers exactly at the stored stop time.
        assertEquals(stored.timestampStop!!.time, TestHost.alarmClocks().getValue(2).triggerAtTime)
        TestHost.waitUntil { TestHost.text(TestHost.widgets(activity)[2], R.id.alarmDescription) == "Tea" }
    }
}
