/*
 * Lets Toothpick build a FileSourceImpl, which takes no constructor arguments. Every annotation
 * query answers false, and getTargetScope returns its argument unchanged.
 */
package com.melnoza.feature_alarm.data.source.file;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FileSourceImpl, in the form of RepositoryLocalImpl__Factory.
 */
public final class FileSourceImpl__Factory implements Factory<FileSourceImpl> {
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
  public FileSourceImpl createInstance(final Scope scope) {
    // The scope is never read here because there is nothing to resolve; each call returns a new
    // object.
    return new FileSourceImpl();
  }
}
