package com.melnoza.feature_alarm.ui.ring;

import com.melnoza.feature_alarm.domain.interactor.SetupAlarmInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for AlarmRingViewModel: fills its @Inject field from the given scope.
 */
public final class AlarmRingViewModel__MemberInjector implements MemberInjector<AlarmRingViewModel> {
  @Override
  public void inject(AlarmRingViewModel target, Scope scope) {
    target.interactor = scope.getInstance(SetupAlarmInteractor.class);
  }
}
