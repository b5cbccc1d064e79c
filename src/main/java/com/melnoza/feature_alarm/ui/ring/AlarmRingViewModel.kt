/*
 * Loads the alarm named by the launch extra, publishes it as UI state and plays its sound while
 * the alarm is active. The interactor is injected in init before initAlarms runs, because every
 * coroutine here uses it. Each coroutine is launched with the same exception handler, so any
 * exception thrown inside one turns into an Error state.
 */
package com.melnoza.feature_alarm.ui.ring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.error.AppError
import com.melnoza.core_ui.base.UiState
import com.melnoza.core_ui.base.doOnSuccess
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import toothpick.ktp.KTP

class AlarmRingViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var interactor: SetupAlarmInteractor

    /**
     * Falls back to -1 when the extra is missing. If getAlarm then returns null, initAlarms throws
     * InvalidAlarm and the screen shows Error.
     */
    private val idAlarm: Int = savedStateHandle["com.melnoza.feature_alarm.INTENT_EXTRA_ID_ALARM"] ?: -1

    private val _uiState = MutableLiveData<UiState<AlarmData>>(UiState.Loading)
    val uiStateLiveData: LiveData<UiState<AlarmData>> = _uiState

    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, error ->
            _uiState.value = UiState.Error(error.message ?: "", error)
        }

    init {
        KTP.openRootScope().supportScopeAnnotation(ApplicationScope::class.java)
        KTP.openScope(ApplicationScope::class.java).inject(this)
        initAlarms()
    }

    private fun initAlarms() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Success is set before playback starts, so replayAlarmOnResume can read the alarm
            // from the current state.
            val alarmData = interactor.getAlarm(idAlarm) ?: throw AppError.Internal.InvalidAlarm()
            _uiState.value = UiState.Success(alarmData)
            playAlarm(alarmData.soundFileName, alarmData.state)
        }
    }

    private fun playAlarm(soundFileName: String?, alarmState: AlarmState) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Sound is played only when the alarm is active
            if (alarmState == AlarmState.ACTIVE) {
                interactor.playSound(soundFileName ?: "sound_alarm_01")
            }
        }
    }

    /**
     * Re-plays the alarm sound on activity resume.
     */
    fun replayAlarmOnResume() {
        // Acts only when the state is Success and nothing is playing. While the state is still
        // Loading, the first playback is left to initAlarms.
        uiStateLiveData.value?.doOnSuccess {
            if (!interactor.isPlaying()) {
                playAlarm(it.data.soundFileName, it.data.state)
            }
        }
    }

    fun stopAlarm() {
        viewModelScope.launch(coroutineExceptionHandler) {
            interactor.stopAlarm(idAlarm)
        }
    }
}
