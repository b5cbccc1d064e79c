/*
 * Turns a count of seconds into a clock-style string, choosing the format by the largest nonzero
 * unit. It also formats a Date with the device locale.
 */
package com.melnoza.core_common.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatTime(
    secs: Int,
    formatHours: String = "%02d:%02d:%02d",
    formatMinutes: String = "%02d:%02d",
    formatSeconds: String = "%2d"
): String =
    formatDuration(secs.toLong(), formatHours, formatMinutes, formatSeconds)

fun formatDuration(
    secs: Long,
    formatHours: String = "%02d:%02d:%02d",
    formatMinutes: String = "%02d:%02d",
    formatSeconds: String = "%2d"
): String {
    // For example, 3725 s gives 1 hour, 2 minutes and 5 seconds, so "01:02:05". 65 s gives
    // "01:05", and 5 s gives " 5".
    val hours = secs / 3600
    var minutes = secs / 60 % 60
    val seconds = secs % 60
    return if (hours > 0L) {
        String.format(Locale.getDefault(), formatHours, hours, minutes, seconds)
    } else if (minutes > 0L) {
        String.format(Locale.getDefault(), formatMinutes, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), formatSeconds, seconds)
    }
}

fun Date.formatDate(pattern: String = "HH:mm:ss"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)
