/*
 * Room database whose only table comes from AlarmDbRecord, with Date columns handled by
 * DatabaseTypeConverter and schema export turned off.
 */
package com.melnoza.core_db.core_db_impl.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnoza.core_db.core_db_api.data.AlarmDbRecord

@Database(entities = [AlarmDbRecord::class], version = AppDatabase.DATABASE_VERSION, exportSchema = false)
@TypeConverters(DatabaseTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME: String = "kitchentimers.db"
        /**
         * Raising this version without adding a migration drops and recreates the tables, because
         * the builder uses fallbackToDestructiveMigration.
         */
        const val DATABASE_VERSION = 1
    }

    abstract fun alarmDao(): AlarmDao

}
