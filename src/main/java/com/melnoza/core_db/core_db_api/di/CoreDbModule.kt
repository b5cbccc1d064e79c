package com.melnoza.core_db.core_db_api.di

import com.melnoza.core_db.core_db_api.DbClient
import com.melnoza.core_db.core_db_impl.DbClientImpl
import com.melnoza.core_db.core_db_impl.data.AppDatabase
import com.melnoza.core_db.core_db_impl.data.DatabaseProvider
import m3.b_2

class CoreDbModule : b_2() {
    init {
        // The database is built through DatabaseProvider; the client implementation is bound
        // against the DbClient interface.
        a(AppDatabase::class.java)
            .d(DatabaseProvider::class.java).b()

        a(DbClient::class.java)
            .b(DbClientImpl::class.java).a()
    }
}
