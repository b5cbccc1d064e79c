/*
 * Toothpick module that binds the passed Context and its Resources as fixed instances for
 * injection.
 */
package com.melnoza.kitchentimers.di

import android.content.Context
import android.content.res.Resources
import toothpick.config.Module

class AppModule(context: Context) : Module() {

    init {
        bind(Context::class.java).toInstance(context)
        bind(Resources::class.java).toInstance(context.resources)
    }
}
