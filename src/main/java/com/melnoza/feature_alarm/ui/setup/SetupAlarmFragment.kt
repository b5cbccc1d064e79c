/*
 * Shows the timer setup form and passes user actions to SetupAlarmViewModel. The view model
 * publishes UiState<AlarmUiState> through LiveData, and render copies a Success value into the
 * pickers, the text field and the sound spinner. Each button instead rebuilds the current state
 * from the views with readState and hands it to the view model, so the views hold the edited
 * values. Start goes ahead only when the view model reports that a duration is set, and then it
 * returns to the previous screen.
 */
package com.melnoza.feature_alarm.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.melnoza.core_common.extension.observeLiveData
import com.melnoza.core_ui.base.BaseFragment
import com.melnoza.core_ui.base.UiState
import com.melnoza.feature_alarm.databinding.FragmentSetupAlarmBinding
import com.melnoza.feature_alarm.domain.data.SoundInfo

/**
 * Экран настройки таймера.
 */
class SetupAlarmFragment : BaseFragment() {

    private val viewModel: SetupAlarmViewModel by viewModels()
    private lateinit var binding: FragmentSetupAlarmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetupAlarmBinding.inflate(inflater, container, false)
        // The observer is registered after binding is assigned, because showState writes into
        // binding.
        observeLiveData(viewModel.uiStateLiveData, ::showState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * Loading and null states leave the views unchanged; only Success and Error have any effect.
     */
    private fun showState(state: UiState<AlarmUiState>?) {
        when (state) {
            is UiState.Loading -> {}
            is UiState.Success -> render(state.data)
            is UiState.Error -> showError(state.error)
            else -> {}
        }
    }

    /** Отрисовать UI-state во view. */
    private fun render(state: AlarmUiState) {
        binding.setupSecond.value = state.second
        binding.setupMinute.value = state.minute
        binding.setupHour.value = state.hour
        binding.setupEditDescription.setText(state.description)

        // спиннер звуков: адаптер создаётся один раз
        if (binding.setupSpinnerSound.adapter == null) {
            binding.setupSpinnerSound.adapter = SoundSpinnerAdapter(requireContext(), viewModel.sounds)
        }
        // The spinner adapter is built from viewModel.sounds, and the selected sound is looked up
        // in that same list by fileName, so a match depends on file names and not on object
        // identity.
        state.soundInfo?.let { selected ->
            val index = viewModel.sounds.indexOfFirst { it.fileName == selected.fileName }
            binding.setupSpinnerSound.setSelection(index)
        }
    }

    /** Собрать UI-state из view. */
    private fun readState(): AlarmUiState = AlarmUiState(
        second = binding.setupSecond.value,
        minute = binding.setupMinute.value,
        hour = binding.setupHour.value,
        soundInfo = binding.setupSpinnerSound.selectedItem as SoundInfo?,
        description = binding.setupEditDescription.text.toString().ifBlank { null }
    )

    private fun bindListeners() {
        binding.setupButtonStart.setOnClickListener {
            val state = readState()
            // If isDurationSet returns false, the click does nothing: no start and no navigation.
            if (viewModel.isDurationSet(state)) {
                viewModel.onStart(state)
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        binding.setupButtonReset.setOnClickListener { viewModel.onReset(readState()) }
        binding.setupButtonPlus1.setOnClickListener { viewModel.onIncreaseMinute(readState(), 1) }
        binding.setupButtonPlus5.setOnClickListener { viewModel.onIncreaseMinute(readState(), 5) }
        binding.setupButtonPlus10.setOnClickListener { viewModel.onIncreaseMinute(readState(), 10) }
        // Picking a spinner item reports it to the view model right away, apart from the state
        // that readState builds for the buttons.
        binding.setupSpinnerSound.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                viewModel.onSelectSound(binding.setupSpinnerSound.adapter.getItem(position) as SoundInfo)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }
}
