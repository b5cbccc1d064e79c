/*
 * Declares playing a named sound with a repeat mode or end cut, plus checking and stopping it.
 */
package com.melnoza.feature_alarm.data.source.media

import com.google.android.exoplayer2.Player

interface AppMediaPlayer {
	fun playLooped(fileName:String, repeatMode:Int = Player.REPEAT_MODE_OFF)
	fun playClipped(fileName:String, endPosition:Long)
	fun isPlaying():Boolean
	fun stop()
}
