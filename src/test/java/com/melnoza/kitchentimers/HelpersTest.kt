/*
 * Robolectric tests for shared helpers: duration and date formatting, splitting seconds, reading
 * bundled resource text, the debounce and throttle wrappers, OnChangedTextWatcher,
 * LinkClickableSpan, and the Parcelable round trip of data and error types. Each test calls the
 * helper directly, with no screen involved.
 */
package com.melnoza.kitchentimers

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.error.AppError
import com.melnoza.core_common.extension.LinkClickableSpan
import com.melnoza.core_common.extension.OnChangedTextWatcher
import com.melnoza.core_common.extension.debounce
import com.melnoza.core_common.extension.formatDate
import com.melnoza.core_common.extension.formatDuration
import com.melnoza.core_common.extension.throttleFirst
import com.melnoza.core_common.extension.throttleLatest
import com.melnoza.core_common.util.CoreUtils
import com.melnoza.feature_alarm.domain.data.SoundInfo
import com.melnoza.feature_alarm.ui.setup.AlarmUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import java.io.IOException
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun durationsAndDatesAreFormatted() {
        // 3725 s is 1 h 2 min 5 s, which gives 01:02:05. Under an hour the hours are dropped, and
        // under a minute only the seconds remain, with a leading space.
        assertEquals("01:02:05", formatDuration(3725))
        assertEquals("01:05", formatDuration(65))
        assertEquals(" 5", formatDuration(5))
        assertEquals("1970", Date(0).formatDate("yyyy"))
        // splitSeconds returns seconds, minutes and hours in that order, and zeros for null.
        assertEquals(Triple(5, 2, 1), CoreUtils.splitSeconds(3725))
        assertEquals(Triple(0, 0, 0), CoreUtils.splitSeconds(null))
    }

    @Test
    fun resourceTextIsReadOrMissingOneFails() {
        assertTrue(CoreUtils.readResourceText("sound_list.json").contains("sound_alarm_01"))
        try {
            CoreUtils.readResourceText("no_such_file.json")
            // An AssertionError is not an IOException, so it escapes the catch and fails the test
            // if no exception was thrown.
            throw AssertionError("expected IOException")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun debounceDeliversTheLastCallAndThrottlesSkipRepeats() = runBlocking {
        val debounced = mutableListOf<Any?>()
        val first = mutableListOf<Int>()
        val latest = mutableListOf<Any?>()
        // Each wrapper runs on this runBlocking scope with a 100 ms window; the trailing Unit
        // makes each lambda return Unit instead of the Boolean from add.
        val debounce = { p: Any? -> debounced.add(p); Unit }.debounce(this, 100)
        val throttle = { p: Int -> first.add(p); Unit }.throttleFirst(this, 100)
        val throttleLatest = { p: Any? -> latest.add(p); Unit }.throttleLatest(this, 100)
        // Three calls arrive at once. Debounce keeps only the last, 3; throttleFirst passes 1 and
        // drops 2 and 3; throttleLatest also yields only 3.
        for (i in 1..3) {
            debounce(i)
            throttle(i)
            throttleLatest(i)
        }
        delay(300)
        // After 300 ms the throttle window has closed, so 4 passes; the last 150 ms lets any
        // pending 100 ms timer run before the checks.
        throttle(4)
        delay(150)
        assertEquals(listOf<Any?>(3), debounced)
        assertEquals(listOf(1, 4), first)
        assertEquals(listOf<Any?>(3), latest)
    }

    @Test
    fun textWatcherLetsItsListenerEditWithoutRecursionAndSpanRunsItsLink() {
        val context = RuntimeEnvironment.getApplication()
        val edit = EditText(context)
        val seen = mutableListOf<String>()
        edit.addTextChangedListener(OnChangedTextWatcher(edit) { text ->
            seen.add(text)
            edit.setText(text.uppercase())
        })
        edit.setText("tea")
        // seen holds one entry, so the listener's own setText did not call it again.
        assertEquals(listOf("tea"), seen)
        assertEquals("TEA", edit.text.toString())

        var clicked: View? = null
        val view = TextView(context).apply { setText(SpannableString("link"), TextView.BufferType.SPANNABLE) }
        // onClick must hand the clicked view to the listener paired with the text link.
        LinkClickableSpan(true, "link" to View.OnClickListener { clicked = it }).onClick(view)
        assertEquals(view, clicked)
    }

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets the creator read from the start; the parcel is recycled
        // after reading.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelableDataAndErrorsSurviveARoundTrip() {
        val alarm = AlarmData(1, 90, Date(1000), Date(91000), "sound_alarm_02", "Tea", AlarmState.ACTIVE)
        assertEquals(alarm, roundTrip(alarm, AlarmData.CREATOR))
        assertEquals(AlarmData.createUndefined(3), roundTrip(AlarmData.createUndefined(3), AlarmData.CREATOR))
        val ui = AlarmUiState(5, 2, 1, SoundInfo("Bell", "sound_alarm_01"), null)
        assertEquals(ui, roundTrip(ui, AlarmUiState.CREATOR))
        assertEquals(AlarmUiState.createEmpty(), roundTrip(AlarmUiState.createEmpty(), AlarmUiState.CREATOR))
        val error = roundTrip(AppError.Internal.Other("boom", IllegalStateException("cause")), AppError.Internal.Other.CREATOR)
        // Exceptions compare by identity, so the error is checked through its message and its
        // cause's message.
        assertEquals("boom", error.message)
        assertEquals("cause", error.error!!.message)
        assertEquals(AppError.Server.BadRequest("bad"), roundTrip(AppError.Server.BadRequest("bad"), AppError.Server.BadRequest.CREATOR))
    }
}
