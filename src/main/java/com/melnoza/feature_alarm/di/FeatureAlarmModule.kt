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
import m3.b_2

/**
 * The DI module of the alarm feature.
 */
class FeatureAlarmModule() : b_2() {
  /**
   * Gson is bound to one ready-made instance, while the player, file source and repositories bind
   * each interface to its implementation class, so consumers depend only on the interface types.
   */
  init {
    a(Gson::class.java).c(Gson())
    a(AppMediaPlayer::class.java).b(AppMediaPlayerImpl::class.java).a()
    a(FileSource::class.java).b(FileSourceImpl::class.java).a()
    a(RepositoryLocal::class.java).b(RepositoryLocalImpl::class.java).a()
    a(RepositorySystem::class.java).b(RepositorySystemImpl::class.java).a()
    // The interactors are bound to their own classes with no interface, so their constructor
    // dependencies must already be bound above.
    a(SetupAlarmInteractor::class.java).a()
    a(DashboardInteractor::class.java).a()
  }
}
