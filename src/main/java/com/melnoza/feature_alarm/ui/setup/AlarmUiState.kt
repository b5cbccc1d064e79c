/*
 * Holds the hour, minute, second, optional sound and optional description shown on the timer setup
 * screen, and turns them into a Parcel and back. writeToParcel and CREATOR must keep the same
 * field order: three ints, then a presence flag for the sound, then the nullable description
 * string.
 */
package com.melnoza.feature_alarm.ui.setup

import android.os.Parcel
import android.os.Parcelable
import com.melnoza.feature_alarm.domain.data.SoundInfo

/**
 * UI-состояние экрана настройки таймера. Immutable.
 */
data class AlarmUiState(
    val second: Int,
    val minute: Int,
    val hour: Int,
    val soundInfo: SoundInfo?,
    val description: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(second)
        out.writeInt(minute)
        out.writeInt(hour)
        // A 1 or 0 marker is written before the sound so that createFromParcel can read this int
        // first and decide whether to call SoundInfo.CREATOR or leave the sound null.
        if (soundInfo != null) {
            out.writeInt(1)
            soundInfo.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmUiState> = object : Parcelable.Creator<AlarmUiState> {
            override fun createFromParcel(parcel: Parcel): AlarmUiState = AlarmUiState(
                second = parcel.readInt(),
                minute = parcel.readInt(),
                hour = parcel.readInt(),
                soundInfo = if (parcel.readInt() == 0) null else SoundInfo.CREATOR.createFromParcel(parcel),
                description = parcel.readString(),
            )

            override fun newArray(size: Int): Array<AlarmUiState?> = arrayOfNulls(size)
        }

        fun createEmpty(): AlarmUiState = AlarmUiState(0, 0, 0, null, null)
    }
}
