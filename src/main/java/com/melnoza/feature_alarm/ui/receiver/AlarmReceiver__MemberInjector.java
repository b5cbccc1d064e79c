package com.melnoza.feature_alarm.ui.receiver;

import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for AlarmReceiver: fills its @Inject field from the given scope.
 */
public final class AlarmReceiver__MemberInjector implements MemberInjector<AlarmReceiver> {
  @Override
  public void inject(AlarmReceiver target, Scope scope) {
    target.interactor = scope.getInstance(SetupAlarmInteractor.class);
  }
}
