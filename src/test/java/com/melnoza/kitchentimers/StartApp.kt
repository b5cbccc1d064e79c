/*
 * Launches the main activity under Robolectric through TestHost, waits for every alarm slot's
 * loading animation to go away, then prints the activity title, the current fragment, each slot's
 * visible texts and Stop button, and any dialog still showing. The companion main runs this one
 * test with JUnitCore and turns its result into the process exit code.
 */
package com.melnoza.kitchentimers

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import kotlin.system.exitProcess

/**
 * The start command (see README): starts the app in Robolectric, its host here, and prints what
 * the dashboard shows. It is not part of the test run: `mvn -q test-compile exec:exec` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = TestHost.start()
        val widgets = TestHost.widgets(activity)
        TestHost.waitUntil { widgets.all { it.findViewById<View>(R.id.alarmLoadingAnimation).visibility == View.GONE } }
        // Another 300 ms of real time, with the main looper still running, lets late text and
        // layout updates land before anything is read.
        TestHost.pass(300)

        println("${activity.title}: ${TestHost.currentFragment(activity).javaClass.simpleName}")
        // Each slot prints only its visible texts, quoted and joined by two spaces, so a slot
        // showing two texts and Stop reads as slot 1: "a"  "b"  [Stop].
        widgets.forEachIndexed { i, widget ->
            val shown = listOf(R.id.setAlarmText, R.id.alarmDescription, R.id.alarmCountdownTime, R.id.alarmAppointedTime)
                .map { widget.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .joinToString("  ") { "\"${it.text}\"" }
            val stop = if (widget.findViewById<View>(R.id.buttonStop).visibility == View.VISIBLE) "  [Stop]" else ""
            println("  slot ${i + 1}: $shown$stop")
        }
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }?.let { dialog ->
            val buttons = listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it).text }
            // The title is read as nullable, so a dialog with no alertTitle view prints "null".
            val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
            println("dialog: \"$title\" ${buttons.joinToString(" ") { "[$it]" }}")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Any failure gives exit code 1, after all traces have been written to stderr.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
