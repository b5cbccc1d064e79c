/*
 * Lists the lifecycle states of an alarm and parcels each state as its enum name. writeToParcel
 * writes the name and CREATOR reads it back with valueOf, so renaming a constant breaks parcels
 * written under the old name.
 */
package com.melnoza.core_common.domain.data

import android.os.Parcel
import android.os.Parcelable

enum class AlarmState : Parcelable {
    ACTIVE,
    /**
     * Alarm completed.
     */
    COMPLETE,
    /**
     * Alarm paused.
     */
    PAUSE,
    /**
     * Not configured alarm state.
     */
    UNDEFINE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmState> = object : Parcelable.Creator<AlarmState> {
            override fun createFromParcel(parcel: Parcel): AlarmState {
                // valueOf throws IllegalArgumentException for a name that matches no constant.
                return valueOf(parcel.readString())
            }

            override fun newArray(size: Int): Array<AlarmState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
