package com.melnoza.feature_alarm.ui.dashboard;

import com.melnoza.feature_alarm.domain.interactor.DashboardInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for DashboardViewModel: fills its @Inject field from the given scope.
 */
public final class DashboardViewModel__MemberInjector implements MemberInjector<DashboardViewModel> {
  @Override
  public void inject(DashboardViewModel target, Scope scope) {
    target.interactor = scope.getInstance(DashboardInteractor.class);
  }
}
