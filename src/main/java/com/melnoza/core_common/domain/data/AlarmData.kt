/*
 * Holds one alarm's settings and lifecycle state, and lets it be passed between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order: id, a
 * presence flag and then the duration, the two dates as serialized objects, the sound name, the
 * description, and last the state. The state is written and read through AlarmState's own parcel
 * code. createUndefined builds a placeholder that keeps only the id.
 */
package com.melnoza.core_common.domain.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AlarmData(
        val idAlarm: Int,
        val durationSecond: Int?,
        val timestampStart: Date?,
        val timestampStop: Date?,
        val soundFileName: String?,
        val description: String?,
        val state: AlarmState
): Parcelable {
    companion object {
        const val UNDEFINE_ID_ALARM = -1
        const val UNDEFINE_SOUND_ALARM = "sound_alarm_01"

        /**
         * State is UNDEFINE and every other field is null, so soundFileName stays null rather than
         * UNDEFINE_SOUND_ALARM.
         */
        fun createUndefined(idAlarm: Int): AlarmData {
            return AlarmData(idAlarm,
                    null,
                    null,
                    null,
                    null,
                    null,
                    AlarmState.UNDEFINE
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AlarmData> = object : Parcelable.Creator<AlarmData> {
            override fun createFromParcel(parcel: Parcel): AlarmData {
                // Duration is preceded by a presence marker: 0 means null
                return AlarmData(parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        AlarmState.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AlarmData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idAlarm)
        // A duration of 30 is written as 1 then 30, while null is written as a single 0.
        if (durationSecond == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(durationSecond)
        }
        out.writeSerializable(timestampStart)
        out.writeSerializable(timestampStop)
        out.writeString(soundFileName)
        out.writeString(description)
        // This must stay last, because createFromParcel reads the state after the two strings.
        state.writeToParcel(out, flags)
    }
}
