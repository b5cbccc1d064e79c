/*
 * Plays MP3 sounds from the app's assets through one ExoPlayer created with the object and reused
 * by every call. Each play call clears the loaded item and builds a media item from an asset URI.
 * It then sets the repeat mode, prepares and starts playback, and records the file name. A
 * listener registered in init logs state changes and clears the recorded name on a playback error.
 * stop halts playback and clears the name too.
 */
package com.melnoza.feature_alarm.data.source.media

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.melnoza.core_common.util.Logger

class AppMediaPlayerImpl(context: Context) : AppMediaPlayer {

	/**
	 * Name of the sound last started. Both play methods set it, and stop and a player error reset
	 * it to null.
	 */
	private var currentFileName: String? = null

	/**
	 * Shared by both play methods, so settings such as repeatMode carry over between calls unless
	 * reset.
	 */
	private var player: ExoPlayer = ExoPlayer.Builder(context).build()

	/**
	 * Only onPlaybackStateChanged and onPlayerError add behaviour. Every other override just
	 * forwards to the default implementation.
	 */
	private val eventListener = object : Player.Listener {

		override fun onPlaybackStateChanged(playbackState: Int) {
			super.onPlaybackStateChanged(playbackState)
			Logger.debug(TAG, "onPlaybackStateChanged(). [${playbackState.stateToName()}]")
		}

		override fun onPlayerError(error: PlaybackException) {
			super.onPlayerError(error)
			// A failed item no longer counts as current, so its name is dropped.
			currentFileName = null
			Logger.debug(TAG, "onPlayerError(). Player Error = $error")
		}

		override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
			super.onAudioAttributesChanged(audioAttributes)
		}

		override fun onAudioSessionIdChanged(audioSessionId: Int) {
			super.onAudioSessionIdChanged(audioSessionId)
		}

		override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
			super.onAvailableCommandsChanged(availableCommands)
		}

		override fun onCues(cues: MutableList<Cue>) {
			super.onCues(cues)
		}

		override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
			super.onDeviceInfoChanged(deviceInfo)
		}

		override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
			super.onDeviceVolumeChanged(volume, muted)
		}

		override fun onEvents(player: Player, events: Player.Events) {
			super.onEvents(player, events)
		}

		override fun onIsLoadingChanged(isLoading: Boolean) {
			super.onIsLoadingChanged(isLoading)
		}

		override fun onIsPlayingChanged(isPlaying: Boolean) {
			super.onIsPlayingChanged(isPlaying)
		}

		override fun onLoadingChanged(isLoading: Boolean) {
			super.onLoadingChanged(isLoading)
		}

		override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
			super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
		}

		override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
			super.onMediaItemTransition(mediaItem, reason)
		}

		override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
			super.onMediaMetadataChanged(mediaMetadata)
		}

		override fun onMetadata(metadata: Metadata) {
			super.onMetadata(metadata)
		}

		override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
			super.onPlayWhenReadyChanged(playWhenReady, reason)
		}

		override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
			super.onPlaybackParametersChanged(playbackParameters)
		}

		override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
			super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
		}

		override fun onPlayerErrorChanged(error: PlaybackException?) {
			super.onPlayerErrorChanged(error)
		}

		override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
			super.onPlayerStateChanged(playWhenReady, playbackState)
		}

		override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
			super.onPlaylistMetadataChanged(mediaMetadata)
		}

		override fun onPositionDiscontinuity(reason: Int) {
			super.onPositionDiscontinuity(reason)
		}

		override fun onPositionDiscontinuity(
			oldPosition: Player.PositionInfo,
			newPosition: Player.PositionInfo,
			reason: Int
		) {
			super.onPositionDiscontinuity(oldPosition, newPosition, reason)
		}

		override fun onRenderedFirstFrame() {
			super.onRenderedFirstFrame()
		}

		override fun onRepeatModeChanged(repeatMode: Int) {
			super.onRepeatModeChanged(repeatMode)
		}

		override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
			super.onSeekBackIncrementChanged(seekBackIncrementMs)
		}

		override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
			super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
		}

		override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
			super.onShuffleModeEnabledChanged(shuffleModeEnabled)
		}

		override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
			super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
		}

		override fun onSurfaceSizeChanged(width: Int, height: Int) {
			super.onSurfaceSizeChanged(width, height)
		}

		override fun onTimelineChanged(timeline: Timeline, reason: Int) {
			super.onTimelineChanged(timeline, reason)
		}

		override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
			super.onTrackSelectionParametersChanged(parameters)
		}

		override fun onVideoSizeChanged(videoSize: VideoSize) {
			super.onVideoSizeChanged(videoSize)
		}

		override fun onVolumeChanged(volume: Float) {
			super.onVolumeChanged(volume)
		}

	}

	/**
	 * Registered once at construction, so every state change and error of this player reaches the
	 * listener.
	 */
	init {
		player.addListener(eventListener)
	}

	/**
	 * Plays the file once from its start up to endPosition milliseconds. For example, endPosition
	 * 5000 ends the item after five seconds of audio.
	 */
	override fun playClipped(fileName: String, endPosition: Long) {
		// Drops the previous item before the new one is loaded.
		player.clearMediaItems()
		val clippedConfiguration = MediaItem.ClippingConfiguration.Builder()
			.setEndPositionMs(endPosition)// Optional: Clip the end of the media item.
			.build()
		val mediaItem = MediaItem.Builder()
			.setUri(Uri.parse("$ASSET_SOUND_PATH$fileName$EXT_MP3"))
			.setClippingConfiguration(clippedConfiguration)
			.build()
		player.setMediaItem(mediaItem)
		// Set explicitly because an earlier playLooped call may have left a repeating mode on the
		// shared player.
		player.repeatMode = Player.REPEAT_MODE_OFF
		// prepare follows setMediaItem so that the new item is the one loaded. play then starts as
		// soon as it is ready.
		player.prepare()
		player.play()
		currentFileName = fileName
	}

	/**
	 * Plays the whole file with the given repeat mode. The interface default is REPEAT_MODE_OFF,
	 * so the file only repeats when a caller passes another mode such as REPEAT_MODE_ONE.
	 */
	override fun playLooped(fileName: String, repeatMode: Int) {
		player.clearMediaItems()
		val mediaItem = MediaItem.fromUri(Uri.parse("$ASSET_SOUND_PATH$fileName$EXT_MP3"))
		player.setMediaItem(mediaItem)
		player.repeatMode = repeatMode
		player.prepare()
		player.play()
		currentFileName = fileName
	}

	/**
	 * Maps ExoPlayer state constants to readable names for the log. An unknown value prints as its
	 * number.
	 */
	private fun Int.stateToName(): String = when (this) {
		Player.STATE_IDLE -> "Idle"
		Player.STATE_BUFFERING -> "Buffering"
		Player.STATE_READY -> "Ready"
		Player.STATE_ENDED -> "Ended"
		else -> this.toString()
	}

	/**
	 * Reports ExoPlayer's own playing flag, which is false while buffering or paused, whatever
	 * file name is recorded.
	 */
	override fun isPlaying() = player.isPlaying

	/**
	 * Stops playback but keeps the same player instance and listener, so the next play call reuses
	 * them.
	 */
	override fun stop() {
		player.stop()
		currentFileName = null
	}

	companion object {
		/**
		 * Public, unlike the other constants. Appended to every name passed to the play methods.
		 */
		const val EXT_MP3 = ".mp3"
		private const val ASSET_SCHEME = "asset://"
		private const val TAG = "AppMediaPlayerImpl"
		private const val ASSET_SOUND_PATH = "${ASSET_SCHEME}/sound/"
	}

}
