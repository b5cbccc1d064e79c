/*
 * Implements the local repository by handing calls to three collaborators: the player for sound,
 * the database client for alarm records, and a JSON resource, parsed with Gson, for the sound
 * list. Calls that start playback switch to the main dispatcher, and reading the sound list moves
 * to the IO dispatcher. All other calls, including stopping playback, run on whatever context the
 * caller uses.
 */
package com.melnoza.feature_alarm.data.repository

import com.google.android.exoplayer2.Player
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.melnoza.core_common.domain.data.AlarmState
import com.melnoza.core_common.util.CoreUtils
import com.melnoza.core_db.core_db_api.DbClient
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord
import com.melnoza.feature_alarm.data.source.file.FileSource
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayer
import com.melnoza.feature_alarm.domain.data.SoundInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class RepositoryLocalImpl(
    private val gson: Gson,
    private val db: DbClient,
    private val fileSource: FileSource,
    private val player: AppMediaPlayer,
) : RepositoryLocal {

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override suspend fun playAlarm(fileName: String) {
        withContext(Dispatchers.Main) {
            // REPEAT_MODE_ONE makes the player loop the file.
            player.playLooped(fileName, repeatMode = Player.REPEAT_MODE_ONE)
        }
    }

    /**
     * Воспроизводит файл fileName до позиции endPositionMs
     */
    override suspend fun playUntil(fileName: String, endPositionMs: Long) {
        withContext(Dispatchers.Main) {
            player.playClipped(fileName, endPositionMs)
        }
    }

    override suspend fun getSounds(): List<SoundInfo> {
        return withContext(Dispatchers.IO) {
            // Captures the generic List<SoundInfo> type through an anonymous TypeToken subclass,
            // because a plain class literal loses the element type and Gson would not build
            // SoundInfo objects.
            val listType = object : TypeToken<List<SoundInfo>>() {}.type
            val json = CoreUtils.readResourceText(fileSource.getFileName())
            gson.fromJson(json, listType)
        }
    }

    override suspend fun stopPlayback() {
        // Unlike the play methods, this does not switch dispatcher, so it runs on the caller's
        // thread.
        player.stop()
    }

    override suspend fun saveAlarm(databaseRecord: AlarmDbRecord) {
        db.insert(databaseRecord)
    }

    override suspend fun getAlarm(id: Int): AlarmDbRecord? {
        return db.getRecord(id)
    }

    override suspend fun updateAlarmState(id: Int, state: AlarmState) {
        db.updateState(id, state)
    }

    override suspend fun getAlarms(): List<AlarmDbRecord> = db.getAll()

    override fun observeAlarms(): Flow<List<AlarmDbRecord>> = db.observeAll()

}
