/*
 * Builds the navigation action from the dashboard to alarm setup. actionToSetupAlarm wraps an
 * AlarmData in a NavDirections that supplies the action id and an argument bundle, which
 * DashboardFragment hands to its NavController.
 */
package com.melnoza.feature_alarm.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melnoza.core_common.domain.data.AlarmData
import com.melnoza.feature_alarm.R
import java.io.Serializable

class DashboardFragmentDirections private constructor() {
  data class ActionDashboardToSetupAlarm(
    private val alarm: AlarmData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dashboard_to_setupAlarm

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, and the alarm is stored under the key "alarm".
        // If AlarmData implements neither, building the arguments throws when navigation happens.
        if (Parcelable::class.java.isAssignableFrom(AlarmData::class.java)) {
          result.putParcelable("alarm", this.alarm as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlarmData::class.java)) {
          result.putSerializable("alarm", this.alarm as Serializable)
        } else {
          throw UnsupportedOperationException(AlarmData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }

  public companion object {
    public fun actionToSetupAlarm(alarm: AlarmData): NavDirections =
        ActionDashboardToSetupAlarm(alarm)
  }
}
