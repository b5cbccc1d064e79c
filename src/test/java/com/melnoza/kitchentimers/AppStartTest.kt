/*
 * Launches the main activity on the seeded database and checks that the dashboard comes up with
 * one slot for each of ids 0 to 4, all UNDEFINE. Every slot must show its set prompt with the stop
 * button hidden.
 */
package com.melnoza.kitchentimers

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_ui.base.UiState
import com.melnoza.feature_alarm.ui.dashboard.DashboardFragment
import com.melnoza.feature_alarm.ui.dashboard.DashboardViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun opensOnDashboardWithFiveSlotsFromSeededDatabase() {
        val activity = TestHost.start()
        val dashboard = TestHost.currentFragment(activity) as DashboardFragment
        // Asking ViewModelProvider with the fragment as owner yields the model kept in that
        // fragment's store and creates one only if none is there.
        val viewModel = ViewModelProvider(dashboard)[DashboardViewModel::class.java]
        TestHost.waitUntil { (viewModel.uiState.value as? UiState.Success)?.data?.size == 5 }

        val alarms = (viewModel.uiState.value as UiState.Success).data
        assertEquals(listOf(0, 1, 2, 3, 4), alarms.map { it.idAlarm })
        assertTrue(alarms.all { it.state == AlarmState.UNDEFINE })
        TestHost.widgets(activity).forEach { widget ->
            assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.setAlarmText).visibility)
            // INVISIBLE rather than GONE keeps the hidden button's space in the slot layout.
            assertEquals(View.INVISIBLE, widget.findViewById<View>(R.id.buttonStop).visibility)
        }
    }
}
