/*
 * Toothpick bindings for the database layer. AppDatabase comes from DatabaseProvider as a
 * singleton, and DbClient resolves to a single DbClientImpl built around that database.
 */
package com.melnoza.core_db.core_db_api.di

import com.melnoza.core_db.core_db_api.DbClient
import com.melnoza.core_db.core_db_impl.DbClientImpl
import com.melnoza.core_db.core_db_impl.data.AppDatabase
import com.melnoza.core_db.core_db_impl.data.DatabaseProvider
import toothpick.config.Module

class CoreDbModule : Module() {
    init {
        bind(AppDatabase::class.java)
            .toProvider(DatabaseProvider::class.java).providesSingleton()

        bind(DbClient::class.java)
            .to(DbClientImpl::class.java).singleton()
    }
}
