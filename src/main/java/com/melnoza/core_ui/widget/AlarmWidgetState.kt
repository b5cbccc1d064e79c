/*
 * Events the alarm widget publishes, each carrying an alarm; Undefine's comes from
 * AlarmData.createUndefined, so alarm is never null.
 */
package com.melnoza.core_ui.widget

import com.melnoza.core_common.domain.data.AlarmData

sealed class AlarmWidgetState(val alarm: AlarmData) {
    object Undefine : AlarmWidgetState(AlarmData.createUndefined(AlarmData.UNDEFINE_ID_ALARM))
    class OnStop(alarm: AlarmData) : AlarmWidgetState(alarm)
    class OnSet(alarm: AlarmData) : AlarmWidgetState(alarm)
}
