/*
 * Lets Toothpick build a DbClientImpl: createInstance resolves an AppDatabase from the scope it is
 * given and passes it to the constructor. Every annotation query answers false, and getTargetScope
 * returns its argument, so the lookup stays in the caller's scope.
 */
package com.melnoza.core_db.core_db_impl;

import com.melnoza.core_db.core_db_impl.data.AppDatabase;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DbClientImpl, in the form of RepositoryLocalImpl__Factory.
 */
public final class DbClientImpl__Factory implements Factory<DbClientImpl> {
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
  public DbClientImpl createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    AppDatabase appDatabase_ = scope1.getInstance(AppDatabase.class);
    // A new DbClientImpl is made on every call, and the factory keeps no reference to it.
    return new DbClientImpl(appDatabase_);
  }
}
