/*
 * Toothpick factory that builds RepositoryLocalImpl by resolving its four dependencies from the
 * injection scope and passing them to the constructor.
 */
package com.melnoza.feature_alarm.data.repository;

import com.google.gson.Gson;
import com.melnoza.core_db.core_db_api.DbClient;
import com.melnoza.feature_alarm.data.source.file.FileSource;
import com.melnoza.feature_alarm.data.source.media.AppMediaPlayer;

import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryLocalImpl__Factory implements Factory<RepositoryLocalImpl> {
  /**
   * Every annotation query returns false and getTargetScope returns its argument, so the factory
   * binds no scope of its own and builds in whichever scope calls it.
   */
  public boolean hasScopeAnnotation() {
    return false;
  }
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  public boolean hasReleasableAnnotation() {
    return false;
  }
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
  public boolean hasSingletonAnnotation() {
    return false;
  }
  public RepositoryLocalImpl createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // Dependencies are resolved one by one, in constructor-argument order, all from the same
    // target scope.
    Gson gson_ = scope1.getInstance(Gson.class);
    DbClient dbClient_ = scope1.getInstance(DbClient.class);
    FileSource fileSource_ = scope1.getInstance(FileSource.class);
    AppMediaPlayer appMediaPlayer_ = scope1.getInstance(AppMediaPlayer.class);
    return new RepositoryLocalImpl(gson_, dbClient_, fileSource_, appMediaPlayer_);
  }
}
