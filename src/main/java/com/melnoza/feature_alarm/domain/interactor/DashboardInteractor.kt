package com.melnoza.feature_alarm.domain.interactor

import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.data.repository.RepositoryLocal
import com.melnoza.feature_alarm.data.repository.RepositorySystem
import kotlinx.coroutines.flow.Flow

/**
 * Business logic for the app Dashboard.
 *
 * - depends on the [repositoryLocal] & [repositorySystem].
 * - depends on the data types, but not on the realizations.
 */
class DashboardInteractor constructor(
  private val repositoryLocal: RepositoryLocal,
  private val repositorySystem: RepositorySystem
) {
  /**
   * Emits the stored alarm list as the repository publishes it; this class adds no filtering.
   */
  fun observeAlarms(): Flow<List<AlarmDbRecord>> = repositoryLocal.observeAlarms()
  /**
   * The system alarm is cancelled before the record is marked COMPLETE, so a record marked
   * COMPLETE never has a pending system alarm left from this call.
   */
  suspend fun stopAlarm(id: Int) {
    // cancel the system alarm
    repositorySystem.cancelAlarm(id)
    // update state in db
    repositoryLocal.updateAlarmState(id, AlarmState.COMPLETE)
  }
}
