/*
 * Lets Toothpick build an AppMediaPlayerImpl: createInstance resolves a Context from the scope it
 * is given and passes it to the constructor. All annotation queries answer false, and
 * getTargetScope returns its argument, so resolution happens in the caller's scope.
 */
package com.melnoza.feature_alarm.data.source.media;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for AppMediaPlayerImpl, in the form of RepositoryLocalImpl__Factory.
 */
public final class AppMediaPlayerImpl__Factory implements Factory<AppMediaPlayerImpl> {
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
  public AppMediaPlayerImpl createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    Context context_ = scope1.getInstance(Context.class);
    // Each call yields a new player object; the factory holds no reference to it.
    return new AppMediaPlayerImpl(context_);
  }
}
