/*
 * Publishes the alarm list to the UI as LiveData holding a UiState, which starts as Loading. On
 * construction the view model injects its interactor from the application Toothpick scope and then
 * subscribes to the interactor's alarm flow. Each emitted record list is mapped to AlarmData and
 * published as Success. An exception thrown in either launched coroutine becomes an Error state
 * through the shared handler. Injection must come before initAlarms, because the interactor is
 * lateinit.
 */
package com.melnoza.feature_alarm.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_ui.base.UiState
import com.melnoza.feature_alarm.data.Mapper
import com.melnoza.feature_alarm.domain.interactor.DashboardInteractor
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import toothpick.ktp.KTP

class DashboardViewModel : ViewModel() {

    @Inject
    lateinit var interactor: DashboardInteractor

    /**
     * Only the collector and the exception handler below write to this.
     */
    private val _uiState = MutableLiveData<UiState<List<AlarmData>>>(UiState.Loading)
    val uiState: LiveData<UiState<List<AlarmData>>> get() = _uiState

    /**
     * Both launches share this handler. An exception whose message is null yields an Error with an
     * empty message.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _uiState.value = UiState.Error(
                message = exception.message.orEmpty(),
                error = exception,
            )
        }
    }

    /***************************
     * Initialization
     */

    init {
        // Scope-annotation support is registered on the root before ApplicationScope is opened,
        // and injection completes before initAlarms reads the interactor.
        KTP.openRootScope().supportScopeAnnotation(ApplicationScope::class.java)
        KTP.openScope(ApplicationScope::class.java).inject(this)
        initAlarms()
    }

    fun initAlarms() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // flowOn moves only the upstream work to IO, so collect still runs on the
            // viewModelScope main dispatcher, where assigning value is allowed. Each emission
            // replaces the whole list, and clearing the view model cancels the collection.
            interactor.observeAlarms().flowOn(Dispatchers.IO).collect { listAlarmRecord ->
                _uiState.value = UiState.Success(listAlarmRecord.map { Mapper.toAlarmData(it) })
            }
        }
    }

    fun stopAlarm(idAlarm: Int) {
        // Not in viewModelScope: the delayed stop may run after Back has cleared this view model.
        GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
            // A failure here also reaches the handler, so a failed stop shows up as an Error
            // state.
            interactor.stopAlarm(idAlarm)
        }
    }

}
