/*
 * View binding for the alarm-ringing screen. inflate builds the activity_alarm_ring layout, and
 * bind resolves its ten child views by id into final fields, stopping with an exception when any
 * of them is absent. Both inflate overloads end in bind, so they share the same checks, and
 * getRoot exposes the ConstraintLayout root.
 */
package com.melnoza.feature_alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnoza.feature_alarm.R;

public final class ActivityAlarmRingBinding {
  /**
   * The layout's top-level view, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView alarmRingingAnimation;

  public final Button buttonStop;

  public final Guideline guideline1;

  public final TextView ringDescription;

  public final TextView ringDuration;

  public final TextView ringStartTime;

  public final TextView ringStopTime;

  public final TextView textDuration;

  public final TextView textStartTime;

  public final TextView textStopTime;

  private ActivityAlarmRingBinding(ConstraintLayout rootView,
      LottieAnimationView alarmRingingAnimation, Button buttonStop,
      Guideline guideline1, TextView ringDescription,
      TextView ringDuration, TextView ringStartTime,
      TextView ringStopTime, TextView textDuration,
      TextView textStartTime, TextView textStopTime) {
    this.rootView = rootView;
    this.alarmRingingAnimation = alarmRingingAnimation;
    this.buttonStop = buttonStop;
    this.guideline1 = guideline1;
    this.ringDescription = ringDescription;
    this.ringDuration = ringDuration;
    this.ringStartTime = ringStartTime;
    this.ringStopTime = ringStopTime;
    this.textDuration = textDuration;
    this.textStartTime = textStartTime;
    this.textStopTime = textStopTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAlarmRingBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityAlarmRingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand, so bind receives
    // the inflated root itself rather than the parent, while a given parent still supplies layout
    // params. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_alarm_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlarmRingBinding bind(View rootView) {
    // id always holds the last id tried, so when a lookup returns null and breaks out of the
    // labelled block, the error below names exactly that view. Lookups run in field order and stop
    // at the first missing one.
    int id;
    missingId: {
      id = R.id.alarmRingingAnimation;
      LottieAnimationView alarmRingingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (alarmRingingAnimation == null) {
        break missingId;
      }

      id = R.id.buttonStop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ringDescription;
      TextView ringDescription = ViewBindings.findChildViewById(rootView, id);
      if (ringDescription == null) {
        break missingId;
      }

      id = R.id.ringDuration;
      TextView ringDuration = ViewBindings.findChildViewById(rootView, id);
      if (ringDuration == null) {
        break missingId;
      }

      id = R.id.ringStartTime;
      TextView ringStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ringStartTime == null) {
        break missingId;
      }

      id = R.id.ringStopTime;
      TextView ringStopTime = ViewBindings.findChildViewById(rootView, id);
      if (ringStopTime == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textStartTime;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.textStopTime;
      TextView textStopTime = ViewBindings.findChildViewById(rootView, id);
      if (textStopTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when all ten children were found.
      return new ActivityAlarmRingBinding((ConstraintLayout) rootView, alarmRingingAnimation,
          buttonStop, guideline1, ringDescription, ringDuration, ringStartTime, ringStopTime,
          textDuration, textStartTime, textStopTime);
    }
    // getResourceName gives the full resource name. For example, if ringDuration is missing, id
    // equals R.id.ringDuration and the message ends with its package:id/ringDuration name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
