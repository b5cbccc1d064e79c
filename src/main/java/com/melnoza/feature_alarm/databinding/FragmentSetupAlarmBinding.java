/*
 * View binding for the alarm setup form. inflate builds the fragment_setup_alarm layout, and bind
 * resolves its controls by id into final fields: three NumberPickers, five buttons, an EditText, a
 * Spinner and a TextView. The root ConstraintLayout also serves as setupAlarmLayout. Any child
 * that cannot be found stops bind with an exception naming its id.
 */
package com.melnoza.feature_alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.melnoza.feature_alarm.R;

public final class FragmentSetupAlarmBinding {
  private final ConstraintLayout rootView;

  public final TextView setupAddMinuteText;

  /**
   * Not looked up by id: bind sets it to the root itself, so it and rootView are the same
   * ConstraintLayout.
   */
  public final ConstraintLayout setupAlarmLayout;

  public final Button setupButtonPlus1;

  public final Button setupButtonPlus10;

  public final Button setupButtonPlus5;

  public final Button setupButtonReset;

  public final Button setupButtonStart;

  public final EditText setupEditDescription;

  public final NumberPicker setupHour;

  public final NumberPicker setupMinute;

  public final NumberPicker setupSecond;

  public final Spinner setupSpinnerSound;

  private FragmentSetupAlarmBinding(ConstraintLayout rootView,
      TextView setupAddMinuteText, ConstraintLayout setupAlarmLayout,
      Button setupButtonPlus1, Button setupButtonPlus10,
      Button setupButtonPlus5, Button setupButtonReset,
      Button setupButtonStart, EditText setupEditDescription,
      NumberPicker setupHour, NumberPicker setupMinute,
      NumberPicker setupSecond, Spinner setupSpinnerSound) {
    this.rootView = rootView;
    this.setupAddMinuteText = setupAddMinuteText;
    this.setupAlarmLayout = setupAlarmLayout;
    this.setupButtonPlus1 = setupButtonPlus1;
    this.setupButtonPlus10 = setupButtonPlus10;
    this.setupButtonPlus5 = setupButtonPlus5;
    this.setupButtonReset = setupButtonReset;
    this.setupButtonStart = setupButtonStart;
    this.setupEditDescription = setupEditDescription;
    this.setupHour = setupHour;
    this.setupMinute = setupMinute;
    this.setupSecond = setupSecond;
    this.setupSpinnerSound = setupSpinnerSound;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSetupAlarmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and with attachToParent true the root is added to parent
    // afterwards; a null parent then throws in addView. Either way, bind gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_setup_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSetupAlarmBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so leaving the labelled block on a null result keeps the id of
    // the failing view for the message below. The checks run in field order, and the first absent
    // view is the one reported.
    missingId: {
      id = R.id.setupAddMinuteText;
      TextView setupAddMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (setupAddMinuteText == null) {
        break missingId;
      }

      // The cast follows the setupAddMinuteText check, so a missing text view is reported before a
      // wrong root type can raise ClassCastException.
      ConstraintLayout setupAlarmLayout = (ConstraintLayout) rootView;

      id = R.id.setupButtonPlus1;
      Button setupButtonPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonPlus1 == null) {
        break missingId;
      }

      id = R.id.setupButtonPlus10;
      Button setupButtonPlus10 = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonPlus10 == null) {
        break missingId;
      }

      id = R.id.setupButtonPlus5;
      Button setupButtonPlus5 = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonPlus5 == null) {
        break missingId;
      }

      id = R.id.setupButtonReset;
      Button setupButtonReset = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonReset == null) {
        break missingId;
      }

      id = R.id.setupButtonStart;
      Button setupButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (setupButtonStart == null) {
        break missingId;
      }

      id = R.id.setupEditDescription;
      EditText setupEditDescription = ViewBindings.findChildViewById(rootView, id);
      if (setupEditDescription == null) {
        break missingId;
      }

      // The lookup is typed by assignment, so if a view with this id exists but is not a
      // NumberPicker, the assignment throws ClassCastException instead of the missing-view error.
      id = R.id.setupHour;
      NumberPicker setupHour = ViewBindings.findChildViewById(rootView, id);
      if (setupHour == null) {
        break missingId;
      }

      id = R.id.setupMinute;
      NumberPicker setupMinute = ViewBindings.findChildViewById(rootView, id);
      if (setupMinute == null) {
        break missingId;
      }

      id = R.id.setupSecond;
      NumberPicker setupSecond = ViewBindings.findChildViewById(rootView, id);
      if (setupSecond == null) {
        break missingId;
      }

      id = R.id.setupSpinnerSound;
      Spinner setupSpinnerSound = ViewBindings.findChildViewById(rootView, id);
      if (setupSpinnerSound == null) {
        break missingId;
      }

      // On the success path the root is passed both as rootView and, through setupAlarmLayout, as
      // a field, together with all eleven looked-up children.
      return new FragmentSetupAlarmBinding((ConstraintLayout) rootView, setupAddMinuteText,
          setupAlarmLayout, setupButtonPlus1, setupButtonPlus10, setupButtonPlus5, setupButtonReset,
          setupButtonStart, setupEditDescription, setupHour, setupMinute, setupSecond,
          setupSpinnerSound);
    }
    // For example, if setupSecond is absent, every earlier lookup has succeeded, id equals
    // R.id.setupSecond, and the NullPointerException message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
