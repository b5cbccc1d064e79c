/*
 * Lets Toothpick build a SetupAlarmInteractor by resolving a RepositoryLocal and a
 * RepositorySystem from the scope it receives and passing them, in that order, to the constructor.
 * Both are looked up by interface type, so the bindings of that scope or its parents decide the
 * concrete classes. All annotation queries answer false, and getTargetScope hands back its
 * argument unchanged.
 */
package com.melnoza.feature_alarm.domain.interactor;

import com.melnoza.feature_alarm.data.repository.RepositoryLocal;
import com.melnoza.feature_alarm.data.repository.RepositorySystem;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SetupAlarmInteractor, in the form of RepositoryLocalImpl__Factory.
 */
public final class SetupAlarmInteractor__Factory implements Factory<SetupAlarmInteractor> {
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
  public SetupAlarmInteractor createInstance(final Scope scope) {
    Scope scope1 = getTargetScope(scope);
    RepositoryLocal repositoryLocal_ = scope1.getInstance(RepositoryLocal.class);
    RepositorySystem repositorySystem_ = scope1.getInstance(RepositorySystem.class);
    return new SetupAlarmInteractor(repositoryLocal_, repositorySystem_);
  }
}
