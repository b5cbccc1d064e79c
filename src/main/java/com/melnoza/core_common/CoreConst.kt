package com.melnoza.core_common

/**
 * Constants shared by modules depending on core_common.
 */
object CoreConst {
    const val MAX_ALARM_COUNT = 5 // max count alarms
}
