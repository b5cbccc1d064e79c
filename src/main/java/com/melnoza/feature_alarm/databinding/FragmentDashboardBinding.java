/*
 * View binding for the dashboard screen. inflate builds the fragment_dashboard layout, and bind
 * collects five AlarmWidget children and three vertical guidelines into final fields. The
 * ScrollView root is exposed both through getRoot and as dashboardLayout. bind throws an exception
 * naming the first child id it cannot find.
 */
package com.melnoza.feature_alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.melnoza.core_ui.widget.AlarmWidget;
import com.melnoza.feature_alarm.R;

public final class FragmentDashboardBinding {
  private final ScrollView rootView;

  public final AlarmWidget alarmWidget0;

  public final AlarmWidget alarmWidget1;

  public final AlarmWidget alarmWidget2;

  public final AlarmWidget alarmWidget3;

  public final AlarmWidget alarmWidget4;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  public final ScrollView dashboardLayout;

  public final Guideline guidelineVertical20;

  public final Guideline guidelineVertical50;

  public final Guideline guidelineVertical80;

  private FragmentDashboardBinding(ScrollView rootView,
      AlarmWidget alarmWidget0, AlarmWidget alarmWidget1,
      AlarmWidget alarmWidget2, AlarmWidget alarmWidget3,
      AlarmWidget alarmWidget4, ScrollView dashboardLayout,
      Guideline guidelineVertical20, Guideline guidelineVertical50,
      Guideline guidelineVertical80) {
    this.rootView = rootView;
    this.alarmWidget0 = alarmWidget0;
    this.alarmWidget1 = alarmWidget1;
    this.alarmWidget2 = alarmWidget2;
    this.alarmWidget3 = alarmWidget3;
    this.alarmWidget4 = alarmWidget4;
    this.dashboardLayout = dashboardLayout;
    this.guidelineVertical20 = guidelineVertical20;
    this.guidelineVertical50 = guidelineVertical50;
    this.guidelineVertical80 = guidelineVertical80;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    // Children are checked in declaration order, and checking stops at the first null. For
    // example, with alarmWidget0 to alarmWidget2 present but alarmWidget3 absent, id is
    // R.id.alarmWidget3 when the block is left, and the remaining lookups never run.
    missingId: {
      id = R.id.alarmWidget0;
      AlarmWidget alarmWidget0 = ViewBindings.findChildViewById(rootView, id);
      if (alarmWidget0 == null) {
        break missingId;
      }

      id = R.id.alarmWidget1;
      AlarmWidget alarmWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (alarmWidget1 == null) {
        break missingId;
      }

      id = R.id.alarmWidget2;
      AlarmWidget alarmWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (alarmWidget2 == null) {
        break missingId;
      }

      id = R.id.alarmWidget3;
      AlarmWidget alarmWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (alarmWidget3 == null) {
        break missingId;
      }

      id = R.id.alarmWidget4;
      AlarmWidget alarmWidget4 = ViewBindings.findChildViewById(rootView, id);
      if (alarmWidget4 == null) {
        break missingId;
      }

      // The cast runs only after all five widgets are found, so a missing widget is reported
      // before a root that is not a ScrollView can raise ClassCastException.
      ScrollView dashboardLayout = (ScrollView) rootView;

      id = R.id.guidelineVertical20;
      Guideline guidelineVertical20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical20 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical80;
      Guideline guidelineVertical80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical80 == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((ScrollView) rootView, alarmWidget0, alarmWidget1,
          alarmWidget2, alarmWidget3, alarmWidget4, dashboardLayout, guidelineVertical20,
          guidelineVertical50, guidelineVertical80);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
