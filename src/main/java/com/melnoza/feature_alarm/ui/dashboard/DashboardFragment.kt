/*
 * Shows five alarm widgets on a dashboard, fills them from the view model's UI state and reacts to
 * the states the widgets emit. onCreateView inflates the binding, wires the widgets through
 * initAlarms and starts observing uiState. onViewCreated then checks permissions, so the binding
 * already exists when any dialog or snackbar needs it. A widget's OnSet state opens alarm setup,
 * while OnStop schedules a delayed stop that a snackbar action can cancel. The exact-alarm result
 * comes back through onPermissionsResult, because this fragment registers itself as the request's
 * listener.
 */
package com.melnoza.feature_alarm.ui.dashboard

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.extension.hasOverlayPermission
import com.melnoza.core_common.extension.observeLiveData
import com.melnoza.core_common.extension.showPermanentlyDeniedDialog
import com.melnoza.core_common.extension.showRationaleDialog
import com.melnoza.core_common.extension.showSnackbarWithActionRes
import com.melnoza.core_common.util.Logger
import com.melnoza.core_ui.base.BaseFragment
import com.melnoza.core_ui.base.UiState
import com.melnoza.core_ui.widget.AlarmWidget
import com.melnoza.core_ui.widget.AlarmWidgetState
import com.melnoza.feature_alarm.R
import com.melnoza.feature_alarm.databinding.FragmentDashboardBinding
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.anyShouldShowRationale
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardFragment :
    BaseFragment(),
    PermissionRequest.Listener {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives the view across
     * configuration changes.
     */
    private val viewModel: DashboardViewModel by viewModels()

    /**
     * Stays null below Android 12 (S), where no exact-alarm request is built; onPermissionsResult
     * then does nothing.
     */
    private var permissionsRequest: PermissionRequest? = null

    private lateinit var binding: FragmentDashboardBinding
    /**
     * The order of this list is the index i that the Success branch uses to pick alarmData[i].
     */
    private lateinit var alarmWidgets: List<AlarmWidget>

    private fun checkPermissions() {

        // SCHEDULE_EXACT_ALARM is only requested from API 31 (S); below that the chain yields
        // null, and the build, addListener and send calls are skipped through ?.
        permissionsRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsBuilder(Manifest.permission.SCHEDULE_EXACT_ALARM)
        } else {
            null
        }?.build()
        // The listener is added before send so the outcome reaches onPermissionsResult.
        permissionsRequest?.addListener(this)
        permissionsRequest?.send()

        // The overlay check does not wait for the exact-alarm result, so this dialog can appear
        // while that request is still pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!requireContext().hasOverlayPermission()) {

                // The dialog offers only two ways out: open the system overlay settings for this
                // package, or finish the host activity.
                val alertDialog: Dialog? = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.permission_system_alert_window_title)
                    .setMessage(R.string.permission_system_alert_window_description)
                    .setPositiveButton(R.string.permission_action_settings) { _: DialogInterface, _: Int ->
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${requireContext().packageName}"))
                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.permission_action_exit) { _: DialogInterface, _: Int ->
                        activity?.finish()
                    }
                    .create()
                // Making the dialog non-cancelable means back presses and outside taps cannot
                // dismiss it without a choice.
                alertDialog?.setCancelable(false)
                alertDialog?.setCanceledOnTouchOutside(false)
                alertDialog?.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        initAlarms()
        // Обработка изменения состояния `UiState`
        viewLifecycleOwner.observeLiveData(viewModel.uiState) { uiState: UiState<*> ->
            when (uiState) {
                is UiState.Loading -> {
                }
                is UiState.Error -> {
                    showError(uiState.error)
                }
                is UiState.Success -> {
                    val alarmData = uiState.data as List<AlarmData>
                    // Each widget gets the entry at its own index, and missing entries become
                    // undefined alarms. For example, with three alarms, widgets 3 and 4 get
                    // createUndefined(3) and createUndefined(4).
                    alarmWidgets.forEachIndexed { i, alarmWidget ->
                        alarmWidget.setup(alarmData.getOrNull(i) ?: AlarmData.createUndefined(i))
                    }
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check runs once the view exists, after onCreateView has set the binding
        // and widgets.
        checkPermissions()
    }

    /**
     * Инициализация `ажетов` аларма:
     * заполнение ссылок `AlarmWidget` на `viewBinding` виджеты
     * заполнение коллекции AlarmWidget и
     * запуск слушателей
     */
    private fun initAlarms() {
        alarmWidgets = listOf(
            binding.alarmWidget0,
            binding.alarmWidget1,
            binding.alarmWidget2,
            binding.alarmWidget3,
            binding.alarmWidget4,
        )

        // Each widget gets one coroutine in the view lifecycle scope, so collection stops when the
        // view is destroyed.
        alarmWidgets.forEach { alarmWidget ->
            viewLifecycleOwner.lifecycleScope.launch {
                alarmWidget.stateFlow
                    .collect { state ->
                        onChangeState(state)
                    }
            }
        }
    }

    /**
     * Реакция на изменение состояния `AlarmWidget`:
     * при `OnSet`: переход к настройке будильника
     * при `OnStop`: отложенная остановка будильника и `SnackBar` с возможностью отмены
     */
    private fun onChangeState(state: AlarmWidgetState) {
        when (state) {
            is AlarmWidgetState.OnSet -> {
                navigateToSetupAlarm(state.alarm)
            }
            is AlarmWidgetState.OnStop -> {

                // In GlobalScope the delayed stop is not tied to this fragment. Unless it is
                // undone, stopAlarm still runs after 3500 ms even if the user leaves the screen.
                val job = GlobalScope.launch() {
                    delay(UNDO_TIMEOUT.toLong())
                    viewModel.stopAlarm(state.alarm.idAlarm)
                }

                // The label is the alarm's description if it is not blank, otherwise idAlarm + 1.
                val text = state.alarm.description?.takeIf { it.isNotBlank() } ?: state.alarm.idAlarm + 1
                // The snackbar lasts UNDO_TIMEOUT, the same time as the delay, so the undo action
                // is visible for about as long as the stop can still be cancelled.
                val snackBar = Snackbar.make(binding.dashboardLayout, getString(R.string.alarm_stopped, text), UNDO_TIMEOUT)
                // Undo cancels the pending job; once the delay has passed the stop has already
                // run, and cancel changes nothing.
                snackBar.showSnackbarWithActionRes(R.string.alarm_undo) { job.cancel() }
                snackBar.show()
            }
            is AlarmWidgetState.Undefine -> {
            }
        }
    }

    private fun navigateToSetupAlarm(alarm: AlarmData) {
        findNavController().navigate(
            DashboardFragmentDirections.actionToSetupAlarm(alarm)
        )
    }

    /**
     * Acts only when a request exists. The rationale case is checked first, so it wins over
     * permanently denied; the request is passed to the dialog so it can be sent again.
     */
    override fun onPermissionsResult(results: List<PermissionStatus>) {
        permissionsRequest?.let {
            when {
                results.anyShouldShowRationale() -> {
                    context?.showRationaleDialog(
                        R.string.permission_rationale_formatted,
                        R.string.permission_required,
                        R.string.permission_action_request_again,
                        R.string.permission_action_cancel,
                        results,
                        it)
                }
                results.allGranted() -> {
                    // When every permission is granted, nothing else happens beyond logging the
                    // granted permission names.
                    Logger.debug(TAG, results.filterIsInstance<PermissionStatus.Granted>().joinToString { it.permission })
                }
                results.anyPermanentlyDenied() -> {
                    context?.showPermanentlyDeniedDialog(
                        R.string.permission_permanently_denied_formatted,
                        R.string.permission_required,
                        R.string.permission_action_settings,
                        R.string.permission_action_cancel,
                        results)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DashboardFragment"

        /**
         * Milliseconds, used both as the stop delay and as the snackbar duration.
         */
        private const val UNDO_TIMEOUT = 3500
    }

}
