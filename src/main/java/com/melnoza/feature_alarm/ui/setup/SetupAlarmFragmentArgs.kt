/*
 * Reads the required, non-null AlarmData argument stored under the key "alarm" in a navigation
 * Bundle, and fromBundle simply delegates to create.
 */
package com.melnoza.feature_alarm.ui.setup

import android.os.Bundle
import android.os.Parcelable
import com.melnoza.core_common.domain.data.AlarmData
import java.io.Serializable

/**
 * Аргументы навигации экрана настройки таймера.
 */
data class SetupAlarmFragmentArgs(val alarm: AlarmData) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupAlarmFragmentArgs = create(bundle)

        fun create(bundle: Bundle): SetupAlarmFragmentArgs {
            // The class loader is set before any read so that the Parcelable or Serializable
            // AlarmData value can be unmarshalled from the bundle.
            bundle.classLoader = SetupAlarmFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("alarm")) {
                throw IllegalArgumentException("Required argument \"alarm\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(AlarmData::class.java) && !Serializable::class.java.isAssignableFrom(
                    AlarmData::class.java
                )
            ) {
                throw UnsupportedOperationException(AlarmData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null is rejected here, with an error separate
                // from the missing-key case above.
                val alarm = bundle["alarm"] as AlarmData? ?: throw IllegalArgumentException("Argument \"alarm\" is marked as non-null but was passed a null value.")
                return SetupAlarmFragmentArgs(alarm)
            }
        }
    }
}
