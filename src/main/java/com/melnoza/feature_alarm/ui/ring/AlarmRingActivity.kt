/*
 * Full-screen alarm ringing screen that shows one alarm's details and lets the user stop it.
 * onCreate sets the window flags and wires the stop button and animation. It then observes the
 * view model's UI state and renders each emission through showState. The view model owns the alarm
 * data and the sound. The activity only forwards the stop click and, on each resume, asks the view
 * model to replay the sound if it is no longer playing. The state starts as Loading, so the stop
 * button stays hidden until alarm data arrives.
 */
package com.melnoza.feature_alarm.ui.ring

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.extension.formatDate
import com.melnoza.core_common.extension.formatTime
import com.melnoza.core_common.extension.hideView
import com.melnoza.core_common.extension.observeLiveData
import com.melnoza.core_common.extension.showView
import com.melnoza.core_ui.R
import com.melnoza.core_ui.base.UiState
import com.melnoza.feature_alarm.databinding.ActivityAlarmRingBinding

class AlarmRingActivity : AppCompatActivity() {

    private val viewModel: AlarmRingViewModel by viewModels()

    private lateinit var binding: ActivityAlarmRingBinding

    private fun initViews() {
        // Stop asks the view model to stop the alarm and then leaves the screen straight away,
        // without waiting for that call to finish.
        binding.buttonStop.setOnClickListener {
            viewModel.stopAlarm()
            onBackPressed()
        }

        binding.alarmRingingAnimation.setAnimation(R.raw.alarm_ringing)
    }

    /**
     * Shows the activity over the lock screen, wakes the device and keeps the screen on.
     */
    private fun initWindow() {
        val alarmFlags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        window.addFlags(alarmFlags)
    }

    /**
     * Renders one UI state. Views hidden here are not made visible again by this method; only the
     * stop button is shown again, at the end of Success.
     */
    private fun showState(state: UiState<AlarmData>) {
        when (state) {
            is UiState.Error -> {
                binding.ringDescription.setText(state.message)
            }

            // Hidden while loading so that it appears only once the alarm's state is known and its
            // label can be chosen.
            UiState.Loading -> {
                binding.buttonStop.hideView()
            }

            is UiState.Success -> with(state.data) {
                if (description.isNullOrBlank()) {
                    binding.ringDescription.hideView()
                } else {
                    binding.ringDescription.text = description
                }

                // A null duration hides only the value, while a missing start or stop time below
                // hides its label too.
                durationSecond?.let {
                    binding.ringDuration.text = formatTime(it)
                } ?: binding.ringDuration.hideView()

                timestampStart?.let {
                    binding.ringStartTime.text = it.formatDate()
                } ?: run {
                    binding.textStartTime.hideView()
                    binding.ringStartTime.hideView()
                }

                timestampStop?.let {
                    binding.ringStopTime.text = it.formatDate()
                } ?: run {
                    binding.textStopTime.hideView()
                    binding.ringStopTime.hideView()
                }

                // this.state is the alarm's own state, not the UI state parameter. An active alarm
                // gets a Stop button and a playing animation; any other state gets an OK button
                // and a paused animation.
                when (this.state) {
                    AlarmState.ACTIVE -> {
                        binding.buttonStop.text = getString(R.string.button_stop)
                        binding.alarmRingingAnimation.playAnimation()
                    }
                    else -> {
                        binding.buttonStop.text = getString(R.string.button_ok)
                        binding.alarmRingingAnimation.pauseAnimation()
                    }
                }

                binding.buttonStop.showView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmRingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initWindow()
        initViews()

        observeLiveData(viewModel.uiStateLiveData) { showState(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.replayAlarmOnResume()
    }
}
