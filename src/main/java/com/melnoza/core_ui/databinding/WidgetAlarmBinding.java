/*
 * Holds direct references to the views of an alarm widget layout, so callers reach each child
 * without looking it up by id. The views are a loading animation, a stop button, an icon, four
 * text views and an inner ConstraintLayout.
 */
package com.melnoza.core_ui.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class WidgetAlarmBinding {
  /**
   * Root of the bound layout; it is private, unlike widgetLayout, which is exposed as its own
   * public field.
   */
  private final ConstraintLayout rootView;

  public final TextView alarmAppointedTime;

  public final TextView alarmCountdownTime;

  public final TextView alarmDescription;

  public final LottieAnimationView alarmLoadingAnimation;

  public final ImageButton buttonStop;

  public final ImageView setAlarmIcon;

  public final TextView setAlarmText;

  public final ConstraintLayout widgetLayout;

  /**
   * Private, so instances can only be made inside this class; each view is stored as given, with
   * no null check.
   */
  private WidgetAlarmBinding(ConstraintLayout rootView,
      TextView alarmAppointedTime, TextView alarmCountdownTime,
      TextView alarmDescription, LottieAnimationView alarmLoadingAnimation,
      ImageButton buttonStop, ImageView setAlarmIcon,
      TextView setAlarmText, ConstraintLayout widgetLayout) {
    this.rootView = rootView;
    this.alarmAppointedTime = alarmAppointedTime;
    this.alarmCountdownTime = alarmCountdownTime;
    this.alarmDescription = alarmDescription;
    this.alarmLoadingAnimation = alarmLoadingAnimation;
    this.buttonStop = buttonStop;
    this.setAlarmIcon = setAlarmIcon;
    this.setAlarmText = setAlarmText;
    this.widgetLayout = widgetLayout;
  }
}
