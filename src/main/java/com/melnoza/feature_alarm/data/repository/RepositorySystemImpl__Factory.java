/*
 * Lets Toothpick build a RepositorySystemImpl: createInstance asks the scope it receives for a
 * Context and passes it to the constructor. Every annotation query answers false, and
 * getTargetScope hands back its argument, so the Context is resolved from the caller's scope.
 */
package com.melnoza.feature_alarm.data.repository;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for RepositorySystemImpl, in the form of RepositoryLocalImpl__Factory.
 */
public final class RepositorySystemImpl__Factory implements Factory<RepositorySystemImpl> {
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
  public RepositorySystemImpl createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    Context context_ = scope1.getInstance(Context.class);
    // Every call returns a new RepositorySystemImpl; nothing is cached here.
    return new RepositorySystemImpl(context_);
  }
}
