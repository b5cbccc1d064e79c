/*
 * Runs the alarm setup screen. It reads the AlarmData navigation argument, injects the interactor
 * from the application scope, then loads the sound list in a coroutine. It publishes either an
 * empty state with the first sound or a state mapped from the existing alarm. Each user action
 * goes through doOnSuccess on the current LiveData value and builds its new state from the
 * AlarmUiState passed in. Failures in the launched coroutines become UiState.Error through the
 * shared handler.
 */
package com.melnoza.feature_alarm.ui.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.util.Logger
import com.melnoza.core_ui.base.UiState
import com.melnoza.core_ui.base.doOnSuccess
import com.melnoza.feature_alarm.data.Mapper
import com.melnoza.feature_alarm.domain.data.SoundInfo
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import javax.inject.Inject

class SetupAlarmViewModel(
    savedStateHandle: SavedStateHandle // Handle navigation arguments
) : ViewModel() {

    /**
     * The !! throws while the view model is being built if the argument is missing, so the screen
     * must be opened with an alarm.
     */
    private val alarm: AlarmData = savedStateHandle.get<AlarmData>(ALARM_SAVED_STATE_KEY)!!
    val idAlarm = alarm.idAlarm

    private val _uiState: MutableLiveData<UiState<AlarmUiState>> =
        MutableLiveData(UiState.Loading)
    val uiStateLiveData: LiveData<UiState<AlarmUiState>> = _uiState

    /**
     * Uses an empty message when the exception has none.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        _uiState.value = UiState.Error(e.message ?: "", e)
    }

    @Inject
    lateinit var interactor: SetupAlarmInteractor
    /**
     * This is assigned only inside the init coroutine, so reading it before loading ends throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sounds: List<SoundInfo>

    init {
        // The scope annotation is registered on the root before ApplicationScope is opened, and
        // injection has to finish before the coroutine below uses interactor.
        KTP.openRootScope().supportScopeAnnotation(ApplicationScope::class.java)
        KTP.openScope(ApplicationScope::class.java).inject(this)

        Logger.debug(TAG, "Init Arguments = $alarm")

        viewModelScope.launch(coroutineExceptionHandler) {
            sounds = interactor.getSoundInfos()

            // With an empty sound list, sounds[0] throws, and the handler turns that into an Error
            // state.
            when (alarm.state) {
                AlarmState.UNDEFINE ->
                    _uiState.value = UiState.Success(
                        AlarmUiState.createEmpty().copy(soundInfo = sounds[0])
                    )
                else ->
                    _uiState.value = UiState.Success(Mapper.toAlarmUiState(alarm, sounds))
            }
        }

    }

    fun onIncreaseMinute(state: AlarmUiState, delta: Int) {
        uiStateLiveData.value?.doOnSuccess {
            // Only the upper bound is checked. For example, 58 + 2 = 60 > 59 is ignored, while
            // negative deltas are not limited here.
            if (state.minute + delta > MAX_MINUTE) return@doOnSuccess

            val newState = state.copy(minute = state.minute + delta)
            _uiState.value = UiState.Success(newState)
        }
    }

    fun onReset(state: AlarmUiState) {
        uiStateLiveData.value?.doOnSuccess {
            // Only the time fields are cleared, so the sound and the description stay.
            val newState = state.copy(second = 0, minute = 0, hour = 0)
            _uiState.value = UiState.Success(newState)
        }
    }

    fun onSelectSound(selectedSoundInfo: SoundInfo) {
        uiStateLiveData.value?.doOnSuccess {
            viewModelScope.launch(coroutineExceptionHandler) {
                // Plays a preview only and leaves the UI state unchanged.
                interactor.playSoundSample(selectedSoundInfo.fileName)
            }
        }
    }

    fun onStart(state: AlarmUiState) {
        uiStateLiveData.value?.doOnSuccess {
            // Converts to seconds. For example, 1 h 2 min 3 s gives 3 + 120 + 3600 = 3723.
            val duration = state.second + state.minute * 60 + state.hour * 60 * 60
            // Falls back to the first loaded sound when none is selected.
            val soundFileName = state.soundInfo?.fileName ?: sounds[0].fileName
            val description = state.description ?: ""

            // Not in viewModelScope: Start closes the screen at once, which clears this view model
            // and would cancel the save.
            GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                interactor.startAlarm(idAlarm, duration, soundFileName, description)
            }

        }
    }

    /**
     * Checks only the state passed in and does not read the LiveData. For example, all zeros give
     * false.
     */
    fun isDurationSet(state: AlarmUiState): Boolean {
        return state.run {
            second > 0 || minute > 0 || hour > 0
        }
    }

    companion object {
        private const val TAG = "SetupAlarmViewModel"
        private const val ALARM_SAVED_STATE_KEY = "alarm"
        private const val MAX_MINUTE = 59
    }

}
