package com.melnoza.feature_alarm.domain.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Containing a sound info.
 *
 * @property description the sound description.
 * @property fileName the sound file name.
 */
data class SoundInfo(
  val description: String,
  val fileName: String
) : Parcelable {

  /**
   * No file descriptors are written, so no special contents flags apply.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.description)
    out.writeString(this.fileName)
  }

  companion object CREATOR : Parcelable.Creator<SoundInfo> {
    override fun createFromParcel(parcel: Parcel): SoundInfo {
      // Fields are read in the same order writeToParcel writes them: description, then fileName. A
      // null string read back throws instead of yielding a partial object.
      return SoundInfo(parcel.readString()!!, parcel.readString()!!)
    }
    override fun newArray(size: Int): Array<SoundInfo?> {
      return arrayOfNulls(size)
    }
  }
}
