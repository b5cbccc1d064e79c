/*
 * Room converters that store a Date as epoch milliseconds and rebuild it from them, with null
 * passed through in both directions.
 */
package com.melnoza.core_db.core_db_impl.data

import androidx.room.TypeConverter
import java.util.Date

@Suppress("unused")
class DatabaseTypeConverter {

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        timestamp?.let { return Date(it) }
        return null
    }

}
