package com.melnoza.feature_alarm.ui.setup;

import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for SetupAlarmViewModel: fills its @Inject field from the given scope.
 */
public final class SetupAlarmViewModel__MemberInjector implements MemberInjector<SetupAlarmViewModel> {
  @Override
  public void inject(SetupAlarmViewModel target, Scope scope) {
    target.interactor = scope.getInstance(SetupAlarmInteractor.class);
  }
}
