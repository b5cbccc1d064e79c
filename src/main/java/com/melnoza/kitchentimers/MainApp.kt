/*
 * Sets up the process at startup: onCreate first installs a StrictMode VM policy that logs leaks
 * and URI exposures, then configures Toothpick and opens the root ApplicationScope with app,
 * database and alarm bindings. The scope is kept in the lateinit field, so reading it before
 * onCreate finishes throws.
 */
package com.melnoza.kitchentimers

import android.app.Application
import android.os.Build
import android.os.StrictMode
import com.melnoza.core_common.di.ApplicationScope
import com.melnoza.core_db.core_db_api.di.CoreDbModule
import com.melnoza.feature_alarm.di.FeatureAlarmModule
import com.melnoza.kitchentimers.di.AppModule
import toothpick.Scope
import toothpick.configuration.Configuration
import toothpick.ktp.KTP

class MainApp : Application() {
    lateinit var scope: Scope

    override fun onCreate() {
        super.onCreate()
        // Runs before initDi, so objects created while modules are installed already fall under
        // the leak policy.
        initStrictMode()
        initDi()
    }

    private fun initStrictMode() {
        StrictMode.setVmPolicy(getStrictModeBuilder().build())
    }

    private fun getStrictModeBuilder(): StrictMode.VmPolicy.Builder {
        val builder = StrictMode.VmPolicy.Builder()
        builder.detectLeakedSqlLiteObjects()
        // Each detector is enabled only from the API level that introduced it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder.detectActivityLeaks()
            builder.detectLeakedClosableObjects()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.detectLeakedRegistrationObjects()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.detectContentUriWithoutPermission()
        }
        // Violations are only written to the log; the app is not killed.
        builder.penaltyLog()
        return builder
    }

    private fun initDi() {
        val configuration = Configuration.forProduction()
            .preventMultipleRootScopes()
        KTP.setConfiguration(configuration)

        scope = KTP.openScope(ApplicationScope::class.java)
            .supportScopeAnnotation(ApplicationScope::class.java)
            .installModules(
                AppModule(this),
                CoreDbModule(),
                FeatureAlarmModule()
            )
    }
}
