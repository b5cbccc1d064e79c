package com.melnoza.kitchentimers

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.melnoza.core_ui.widget.AlarmWidget
import com.melnoza.feature_alarm.ui.dashboard.DashboardFragment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Helpers for driving the app in Robolectric: background work (Room, coroutines) runs on real threads. */
object TestHost {

    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    fun currentFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

    fun dashboard(activity: FragmentActivity) = currentFragment(activity) as DashboardFragment

    fun widgets(activity: FragmentActivity): List<AlarmWidget> = listOf(
        R.id.alarmWidget0, R.id.alarmWidget1, R.id.alarmWidget2, R.id.alarmWidget3, R.id.alarmWidget4
    ).map { activity.findViewById(it) }
}
