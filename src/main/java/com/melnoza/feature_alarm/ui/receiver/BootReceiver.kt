package com.melnoza.feature_alarm.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_common.util.Logger
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import toothpick.ktp.KTP

class BootReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Same value as Intent.ACTION_BOOT_COMPLETED.
         */
        private const val ANDROID_ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED"
        private const val TAG = "BootReceiver"
    }

    @Inject
    lateinit var interactor: SetupAlarmInteractor

    /***************************
     * Initialization
     */

    private fun injectInteractor() {
        KTP.openRootScope().supportScopeAnnotation(ApplicationScope::class.java)
        // Injection happens when a broadcast arrives, once the application has installed its
        // modules, before onReceive uses the interactor.
        KTP.openScope(ApplicationScope::class.java).inject(this)
    }

    /***************************
     * Starting the device - android.intent.action.BOOT_COMPLETED
     */

    override fun onReceive(context: Context?, intent: Intent?) {
        injectInteractor()
        Logger.debug(TAG, "onReceive() = ${intent?.action}")

        // Any other or null action is only logged.
        if (intent?.action == ANDROID_ACTION_BOOT_COMPLETED) {
            // Restoring runs in a coroutine; onReceive returns without waiting for it, and goAsync
            // keeps the broadcast, and so the process, alive until it has finished.
            val pendingResult = goAsync()
            GlobalScope.launch {
                interactor.restoreAlarmsAfterBoot()
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }

}
