/*
 * Coordinates alarm setup, with scheduling done through RepositorySystem and records and sound
 * playback handled through RepositoryLocal. startAlarm first asks the system repository for the
 * stop time, then stores an ACTIVE record carrying that time. restoreAlarmsAfterBoot reads those
 * records back and schedules each ACTIVE one again. stopAlarm halts playback and marks the record
 * COMPLETE.
 */
package com.melnoza.feature_alarm.domain.interactor

import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.util.Logger
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.data.Mapper
import com.melnoza.feature_alarm.data.repository.RepositoryLocal
import com.melnoza.feature_alarm.data.repository.RepositorySystem
import com.melnoza.feature_alarm.domain.data.SoundInfo
import java.util.Date

/**
 * The Business logic.
 *
 * - depends on the [RepositoryLocal] & [RepositorySystem].
 * - depends on the data types, but not on the realizations.
 */
class SetupAlarmInteractor(
  private val repositoryLocal: RepositoryLocal,
  private val repositorySystem: RepositorySystem
) {

  /**
   * Returns null when no record has this id, otherwise the record mapped through Mapper.
   */
  suspend fun getAlarm(id: Int): AlarmData? = repositoryLocal.getAlarm(id)?.let { Mapper.toAlarmData(it) }
  suspend fun getSoundInfos(): List<SoundInfo> = repositoryLocal.getSounds()
  /**
   * A null date counts as not expired, and a date equal to now is not before now, so it is not
   * expired either.
   */
  fun isExpired(date: Date?): Boolean = if (date == null) false else date.before(Date())
  fun isPlaying(): Boolean = repositoryLocal.isPlaying()

  suspend fun playSound(fileName: String) { repositoryLocal.playAlarm(fileName) }

  suspend fun playSoundSample(fileName: String) { repositoryLocal.playUntil(fileName, SOUND_SAMPLE_PLAY_DURATION) }

  suspend fun restoreAlarmsAfterBoot() {
    Logger.debug(TAG, "restoreAlarmsAfterBoot() begin ...")
    // A null list ends the method early and still logs the closing message.
    val alarms: List<AlarmDbRecord> = repositoryLocal.getAlarms() ?: run {
      Logger.debug(TAG, "restoreAlarmsAfterBoot() done.")
      return
    }
    // Only ACTIVE records are scheduled again, so COMPLETE ones are left untouched.
    val activeAlarms = alarms.filter { it.state == AlarmState.ACTIVE }
    activeAlarms.forEach {
      if (isExpired(it.timestampStop)) {
        Logger.debug(TAG, "Alarm [${it.idAlarm}] is expired, start immediately.")
        // An offset of 1 goes in the position where startAlarm passes its seconds, so an overdue
        // alarm fires almost at once.
        repositorySystem.getCalendarForTime(it.idAlarm, 1)
      } else {
        Logger.debug(TAG, "Restore Alarm [${it.idAlarm}].")
        // A record with a null stop time reaches this branch because isExpired(null) is false, and
        // the let then skips it, so it is not scheduled.
        it.timestampStop?.let { date -> repositorySystem.getCalendarForDate(it.idAlarm, date) }
      }
    }
    Logger.debug(TAG, "restoreAlarmsAfterBoot() done.")
  }

  suspend fun startAlarm(id: Int, inSeconds: Int, inSoundFileName: String, inDescription: String) {
    // set the system alarm
    val timeStart = Date()
    // Scheduling runs before the save, and the returned Calendar's time becomes timestampStop, so
    // the stored stop time equals the scheduled one.
    val calendarStop = repositorySystem.getCalendarForTime(id, inSeconds)
    // save the data to db
    repositoryLocal.saveAlarm(
      AlarmDbRecord(
        id,
        durationSecond = inSeconds,
        timestampStart = timeStart,
        timestampStop = calendarStop.time,
        soundFileName = inSoundFileName,
        description = inDescription,
        state = AlarmState.ACTIVE
      )
    )
  }

  /**
   * Unlike DashboardInteractor.stopAlarm, this does not cancel the system alarm. It only stops
   * playback and updates the record.
   */
  suspend fun stopAlarm(id: Int) {
    // stop playback
    repositoryLocal.stopPlayback()
    // update state in db
    repositoryLocal.updateAlarmState(id, AlarmState.COMPLETE)
  }

  companion object {
    private const val TAG = "SetupAlarmInteractor"
    private const val SOUND_SAMPLE_PLAY_DURATION = 800L
  }
}
