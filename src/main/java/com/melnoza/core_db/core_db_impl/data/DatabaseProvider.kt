/*
 * Builds the Room database file and seeds it when the file is first created. The onCreate callback
 * launches prepopulate in GlobalScope, so seeding runs asynchronously and reads the database field
 * that get assigns.
 */
package com.melnoza.core_db.core_db_impl.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DatabaseProvider (private val context: Context) : Provider<AppDatabase> {

    private lateinit var database: AppDatabase

    /**
     * Each call builds a new instance and stores it in the field.
     */
    override fun get(): AppDatabase {

        database = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .fallbackToDestructiveMigration().addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // onCreate runs on first open, which happens after build has returned and the
                    // field is set.
                    GlobalScope.launch {
                        database.alarmDao().prepopulate()
                    }
                }
            })
            .build()

        return database
    }

}
