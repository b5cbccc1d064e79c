/*
 * Lets Toothpick build a DatabaseProvider: createInstance asks the scope it is given for a Context
 * and hands it to the constructor. All annotation queries answer false, and getTargetScope returns
 * its argument unchanged, so the Context comes from the caller's scope.
 */
package com.melnoza.core_db.core_db_impl.data;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DatabaseProvider, in the form of RepositoryLocalImpl__Factory.
 */
public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {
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
  public DatabaseProvider createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    Context context_ = scope1.getInstance(Context.class);
    // Each call builds a separate DatabaseProvider around the resolved Context.
    return new DatabaseProvider(context_);
  }
}
