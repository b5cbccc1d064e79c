/*
 * Compound view that shows an alarm card: a Lottie loading animation until setup is called, then
 * either a prompt to set an alarm or, for an ACTIVE alarm, its description, stop time and a live
 * countdown. setup stores the AlarmData that the click handlers publish on stateFlow as OnSet or
 * OnStop, so clicks emit nothing before the first setup. The countdown runs on the CountDownTimer
 * held in countDownTimer; a new countdown cancels the previous one, detaching from the window
 * cancels it, and its finish switches the card back to the set-alarm layout. The card background
 * is tinted from the colorAlarm style attribute.
 */
package com.melnoza.core_ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.extension.formatDate
import com.melnoza.core_common.extension.formatDuration
import com.melnoza.core_common.extension.hideView
import com.melnoza.core_common.extension.makeViewInvisible
import com.melnoza.core_common.extension.setViewVisible
import com.melnoza.core_common.extension.showView
import com.melnoza.core_ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

class AlarmWidget : ConstraintLayout, IAlarmWidget {

    private var alarm: AlarmData? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at Undefine; StateFlow drops a value equal to the current one, but OnSet and OnStop
     * do not override equals, so each click is a new value and is emitted.
     */
    private val _stateFlow = MutableStateFlow<AlarmWidgetState>(AlarmWidgetState.Undefine)
    val stateFlow: StateFlow<AlarmWidgetState> = _stateFlow
    private val layout: ConstraintLayout
    private val setAlarmIcon: ImageView
    private val setAlarmText: TextView
    private val alarmDescription: TextView
    private val alarmCountdownTime: TextView
    private val alarmAppointedTime: TextView
    private val buttonStop: ImageButton
    private val loadingAnimation: LottieAnimationView

    /**
     * Kotlin runs this block inside each secondary constructor right after the super call and
     * before its body, so every view field is set before applyAttributes uses it.
     */
    init {
        View.inflate(context, R.layout.widget_alarm, this)
        layout = findViewById(R.id.widgetLayout)
        setAlarmIcon = findViewById(R.id.setAlarmIcon)
        setAlarmText = findViewById(R.id.setAlarmText)
        alarmDescription = findViewById(R.id.alarmDescription)
        alarmCountdownTime = findViewById(R.id.alarmCountdownTime)
        alarmAppointedTime = findViewById(R.id.alarmAppointedTime)
        buttonStop = findViewById(R.id.buttonStop)
        loadingAnimation = findViewById(R.id.alarmLoadingAnimation)
        bindListeners()
    }

    constructor(context: Context) : super(context) {
        applyAttributes(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    @TargetApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        // In the layout editor the Lottie file is not loaded and the loading view is hidden; at
        // runtime it plays until setup calls showLoading(false).
        if (!isInEditMode) {
            loadingAnimation.setAnimation(R.raw.widget_alarm_loading)
        }
        showLoading(!isInEditMode)
        // An unset colorAlarm reads as 0, which getAlarmColor maps to gray; the typed array is
        // recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.AlarmWidget, defStyleAttr, defStyleRes).apply {
            setShapeBackgroundColor(getAlarmColor(getInt(R.styleable.AlarmWidget_colorAlarm, 0)))
        }.recycle()
    }

    fun bindListeners() {
        setAlarmIcon.setOnClickListener { onSetIconClick(it) }
        setAlarmText.setOnClickListener { onSetTextClick(it) }
        buttonStop.setOnClickListener { onStopClick(it) }
    }

    // Click events

    private fun onSetIconClick(view: View) {
        // Icon and text clicks both publish OnSet for the current alarm; nothing is emitted while
        // alarm is still null.
        alarm?.also { _stateFlow.value = AlarmWidgetState.OnSet(it) }
    }

    private fun onSetTextClick(view: View) {
        alarm?.also { _stateFlow.value = AlarmWidgetState.OnSet(it) }
    }

    private fun onStopClick(view: View) {
        alarm?.also { _stateFlow.value = AlarmWidgetState.OnStop(it) }
    }


    /**
     * Maps the colorAlarm value to a color resource: for example 3 gives alarm_green, while 0 or
     * anything outside 1..5 gives alarm_gray.
     */
    fun getAlarmColor(colorAlarm: Int): Int = when (colorAlarm) {
        1 -> ContextCompat.getColor(context, R.color.alarm_red)
        2 -> ContextCompat.getColor(context, R.color.alarm_yellow)
        3 -> ContextCompat.getColor(context, R.color.alarm_green)
        4 -> ContextCompat.getColor(context, R.color.alarm_purple)
        5 -> ContextCompat.getColor(context, R.color.alarm_blue)
        else -> ContextCompat.getColor(context, R.color.alarm_gray)
    }

    private fun setCountdownTimer() {
        // Without a stop time no countdown starts and the countdown text keeps its previous value.
        alarm?.timestampStop?.also { timestampStop ->
            var current = Calendar.getInstance()
            val stop = Calendar.getInstance().also { it.time = timestampStop }
            val leftMillis = stop.timeInMillis - current.timeInMillis
            // Integer division drops the partial second: a stop 90,700 ms away shows
            // formatDuration(90).
            var left = leftMillis / ONE_SECOND_IN_MS
            alarmCountdownTime.text = formatDuration(left)
            // A timer from an earlier setup would overwrite this countdown and end it early.
            countDownTimer?.cancel()
            // Runs for leftMillis with one-second ticks; onTick recomputes the remaining seconds
            // from the clock and the fixed stop time rather than using millisUntilFinished.
            countDownTimer = object : CountDownTimer(leftMillis, ONE_SECOND_IN_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    current = Calendar.getInstance()
                    left = (stop.timeInMillis - current.timeInMillis) / ONE_SECOND_IN_MS
                    // update countdown
                    alarmCountdownTime.text = formatDuration(left)
                }

                override fun onFinish() {
                    // When the stop time is reached the card returns to the set-alarm layout,
                    // while alarm still holds the finished data for later clicks.
                    applyVisibility(false)
                }
            }.start()
        }
    }

    private fun setShapeBackgroundColor(color: Int) {
        // BlendModeColorFilter exists only from API 29 (Q); older devices use the PorterDuff
        // overload of setColorFilter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layout.background.colorFilter = BlendModeColorFilter(color, BlendMode.COLOR_DODGE)
        } else {
            layout.background.setColorFilter(color, PorterDuff.Mode.ADD)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops further ticks from updating text on a view that is no longer attached.
        countDownTimer?.cancel()
    }

    fun showLoading(isLoading: Boolean) {
        // Visibility and playback follow the same flag, so a hidden animation is paused rather
        // than left running.
        loadingAnimation.setViewVisible(isLoading)
        when {
            isLoading -> loadingAnimation.playAnimation()
            !isLoading -> loadingAnimation.pauseAnimation()
        }
    }

    /**
     * true shows the active-alarm details and stop button and hides the set-alarm prompt; false
     * does the reverse.
     */
    fun applyVisibility(isLoaded: Boolean) {
        when {
            isLoaded -> {
                setAlarmIcon.hideView()
                setAlarmText.hideView()
                alarmDescription.showView()
                alarmCountdownTime.showView()
                alarmAppointedTime.showView()
                buttonStop.showView()
            }
            !isLoaded -> {
                setAlarmIcon.showView()
                setAlarmText.showView()
                alarmDescription.makeViewInvisible()
                alarmCountdownTime.makeViewInvisible()
                alarmAppointedTime.makeViewInvisible()
                buttonStop.makeViewInvisible()
            }
        }
    }

    fun setup(alarmData: AlarmData) {
        alarm = alarmData
        showLoading(false)
        // Only an ACTIVE alarm shows details and starts a countdown; any other state shows the
        // set-alarm prompt.
        val isLoaded = alarmData.state == AlarmState.ACTIVE
        applyVisibility(isLoaded)
        if (isLoaded) {
            // A null or blank description falls back to the widget_default_description string.
            alarmDescription.text =
                if (alarmData.description.isNullOrBlank()) context.getString(R.string.widget_default_description)
                else alarmData.description
            // A null stop time leaves the appointed-time text empty.
            alarmAppointedTime.text = alarmData.timestampStop?.formatDate("HH:mm:ss").orEmpty()
            setCountdownTimer()
        }
    }

    companion object {
        private const val ONE_SECOND_IN_MS = 1000L
    }
}
