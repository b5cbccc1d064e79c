/*
 * Toothpick module that wires the alarm feature. It maps each data-layer interface to its
 * implementation and registers both interactors, so every class injected from this scope receives
 * the same shared instances.
 */
package com.melnoza.feature_alarm.di

import com.google.gson.Gson
import com.melnoza.feature_alarm.data.repository.RepositoryLocal
import com.melnoza.feature_alarm.data.repository.RepositoryLocalImpl
import com.melnoza.feature_alarm.data.repository.RepositorySystem
import com.melnoza.feature_alarm.data.repository.RepositorySystemImpl
import com.melnoza.feature_alarm.data.source.file.FileSource
import com.melnoza.feature_alarm.data.source.file.FileSourceImpl
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayer
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayerImpl
import com.melnoza.feature_alarm.domain.interactor.DashboardInteractor
import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor
import toothpick.config.Module

/**
 * The DI module of the alarm feature.
 */
class FeatureAlarmModule() : Module() {
  init {
    // Bound to one instance created when the module is built, so every injection of Gson in this
    // scope returns that same object.
    bind(Gson::class.java).toInstance(Gson())
    // singleton() keeps one player per scope, so playback state is shared by everything that
    // injects it.
    bind(AppMediaPlayer::class.java).to(AppMediaPlayerImpl::class.java).singleton()
    bind(FileSource::class.java).to(FileSourceImpl::class.java).singleton()
    bind(RepositoryLocal::class.java).to(RepositoryLocalImpl::class.java).singleton()
    bind(RepositorySystem::class.java).to(RepositorySystemImpl::class.java).singleton()
    // Bound to its own class with no implementation mapping, kept as one instance per scope.
    bind(SetupAlarmInteractor::class.java).singleton()
    bind(DashboardInteractor::class.java).singleton()
  }
}
