/*
 * Robolectric tests for the dashboard: how active and idle slots look, how a restarted alarm keeps
 * counting, opening setup from a slot, stopping with undo, and the dialogs for missing overlay and
 * exact-alarm permissions. Alarms are started through TestHost's interactor before the activity
 * launches. Results are checked in the widgets, the database and the scheduled alarm clocks.
 */
package com.melnoza.kitchentimers

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BlendModeColorFilter
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fondesa.kpermissions.PermissionStatus
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.extension.formatDate
import com.melnoza.feature_alarm.ui.dashboard.DashboardFragment
import com.melnoza.feature_alarm.ui.setup.SetupAlarmFragment
import com.melnoza.feature_alarm.ui.setup.SetupAlarmViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import toothpick.Toothpick
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Starts alarm 0 for 90 s as Tea and alarm 1 for 600 s with an empty description, then waits
     * until slot 1 shows its stop button. The controller is returned so a test can drive the
     * activity lifecycle.
     */
    private fun startWithTwoActiveAlarms(): ActivityController<MainAppActivity> {
        ShadowSettings.setCanDrawOverlays(true)
        TestHost.awaitSeeded()
        runBlocking {
            TestHost.interactor.startAlarm(0, 90, "sound_alarm_01", "Tea")
            TestHost.interactor.startAlarm(1, 600, "sound_alarm_02", "")
        }
        val controller = TestHost.launch()
        TestHost.waitUntil { TestHost.widgets(controller.get())[1].findViewById<View>(R.id.buttonStop).visibility == View.VISIBLE }
        return controller
    }

    @Test
    fun showsActiveAlarmsAndSetControlsInTheOtherSlots() {
        val widgets = TestHost.widgets(startWithTwoActiveAlarms().get())
        val stop = runBlocking { TestHost.db.getRecord(0)!!.timestampStop!! }

        assertEquals("Tea", TestHost.text(widgets[0], R.id.alarmDescription))
        // An empty description is shown as Timer.
        assertEquals("Timer", TestHost.text(widgets[1], R.id.alarmDescription))
        assertEquals(stop.formatDate(), TestHost.text(widgets[0], R.id.alarmAppointedTime))
        // 90 s reads 01:30 at first and then counts down, so 01:30 and 01:00 to 01:29 are all
        // accepted.
        assertTrue(TestHost.text(widgets[0], R.id.alarmCountdownTime).matches(Regex("01:(30|[0-2][0-9])")))
        assertEquals(View.GONE, widgets[0].findViewById<View>(R.id.setAlarmText).visibility)
        // Each slot's background carries a BlendModeColorFilter, and the expected colours run red,
        // yellow, green, purple, blue by slot index.
        val colours = widgets.map { (it.findViewById<View>(R.id.widgetLayout).background.colorFilter as BlendModeColorFilter).color }
        assertEquals(listOf(R.color.alarm_red, R.color.alarm_yellow, R.color.alarm_green, R.color.alarm_purple, R.color.alarm_blue)
            .map { widgets[0].context.getColor(it) }, colours)
        widgets.drop(2).forEach {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.setAlarmIcon).visibility)
            assertEquals(View.INVISIBLE, it.findViewById<View>(R.id.alarmDescription).visibility)
        }
    }

    @Test
    fun alarmStartedAgainKeepsItsCountdownPastTheEarlierStopTime() {
        ShadowSettings.setCanDrawOverlays(true)
        TestHost.awaitSeeded()
        runBlocking { TestHost.interactor.startAlarm(0, 30, "sound_alarm_01", "Tea") }
        val widget = TestHost.widgets(TestHost.start())[0]
        TestHost.waitUntil { TestHost.text(widget, R.id.alarmDescription) == "Tea" }

        // Restarts slot 0 for 600 s. Idling the main looper 31 s passes the first 30 s stop, and
        // 600 − 31 = 569 s reads 09:29, so the slot must still be counting.
        runBlocking { TestHost.interactor.startAlarm(0, 600, "sound_alarm_01", "Eggs") }
        TestHost.waitUntil { TestHost.text(widget, R.id.alarmDescription) == "Eggs" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.buttonStop).visibility)
        assertTrue(TestHost.text(widget, R.id.alarmCountdownTime).startsWith("09:"))
    }

    @Test
    fun setIconOpensSetupForThatSlot() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = TestHost.start()
        TestHost.waitUntil { TestHost.widgets(activity)[2].findViewById<View>(R.id.alarmLoadingAnimation).visibility == View.GONE }

        TestHost.widgets(activity)[2].findViewById<View>(R.id.setAlarmIcon).performClick()
        TestHost.waitUntil { TestHost.currentFragment(activity) is SetupAlarmFragment }

        val setup = TestHost.currentFragment(activity)
        assertEquals(2, ViewModelProvider(setup)[SetupAlarmViewModel::class.java].idAlarm)
    }

    @Test
    fun stopCompletesAfterUndoTimeoutEvenAfterBackAndUndoKeepsTheAlarm() {
        val controller = startWithTwoActiveAlarms()
        val activity = controller.get()
        val widgets = TestHost.widgets(activity)
        // Looked up anew on each call; returns null when no snackbar is showing.
        val snackbarText = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

        widgets[1].findViewById<View>(R.id.buttonStop).performClick()
        // With an empty description the message names alarm 1 as Timer 2, while alarm 0 below is
        // named by its description.
        TestHost.waitUntil { snackbarText() == "Timer 2 stopped" }
        // Undo on the first snackbar must keep alarm 1 active.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        widgets[0].findViewById<View>(R.id.buttonStop).performClick()
        TestHost.waitUntil { snackbarText() == "Timer Tea stopped" }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The activity is fully destroyed, so the delayed completion of alarm 0 must not depend on
        // it.
        controller.pause().stop().destroy()

        // After 4500 ms alarm 0, stopped without undo, is COMPLETE, and only alarm 1 keeps a
        // scheduled clock.
        TestHost.pass(4500)
        runBlocking {
            assertEquals(AlarmState.COMPLETE, TestHost.db.getRecord(0)!!.state)
            assertEquals(AlarmState.ACTIVE, TestHost.db.getRecord(1)!!.state)
        }
        assertEquals(setOf(1), TestHost.alarmClocks().keys)
    }

    @Test
    fun missingOverlayPermissionAsksForSettingsOrExit() {
        // Overlay permission is never granted here, so each start shows a dialog that cannot be
        // cancelled.
        val activity = TestHost.start()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = TestHost.startedActivity(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        assertEquals("package:com.melnoza.kitchentimers", settings.dataString)

        // A second launch gets a new dialog, and its negative button finishes that activity.
        val second = TestHost.start()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.waitUntil { second.isFinishing }
    }

    @Test
    fun exactAlarmResultsShowRationaleOrSettingsDialog() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = TestHost.start()
        val dashboard = TestHost.currentFragment(activity) as DashboardFragment
        val permission = Manifest.permission.SCHEDULE_EXACT_ALARM

        // onPermissionsResult is called directly with kpermissions statuses instead of a real
        // permission request.
        dashboard.onPermissionsResult(listOf(PermissionStatus.Denied.ShouldShowRationale(permission)))
        // These dialogs are platform AlertDialogs, unlike the androidx one used for overlay
        // permission, so the casts differ.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.contains(permission))

        dashboard.onPermissionsResult(listOf(PermissionStatus.Denied.Permanently(permission)))
        val denied = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(denied).message.contains(permission))
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The app details screen is looked for among starts made from the application, not from
        // the activity.
        assertEquals("package:com.melnoza.kitchentimers",
            TestHost.startedActivity(activity.application, Settings.ACTION_APPLICATION_DETAILS_SETTINGS).dataString)
    }
}
