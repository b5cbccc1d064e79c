package com.melnoza.feature_alarm.ui.receiver;

import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for BootReceiver: fills its @Inject field from the given scope.
 */
public final class BootReceiver__MemberInjector implements MemberInjector<BootReceiver> {
  @Override
  public void inject(BootReceiver target, Scope scope) {
    target.interactor = scope.getInstance(SetupAlarmInteractor.class);
  }
}
