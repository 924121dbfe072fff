/*
 * Gives typed access to the list_row_alarm_list layout: its root plus a switch and two text views,
 * all required. inflate inflates the layout and calls bind, which looks up the three children by
 * ID and throws, naming the ID, if one is absent.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlarmListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An androidx SwitchCompat, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat alarmOnOffSwitch;

  @NonNull
  public final BrandedTextView repeatTextView;

  @NonNull
  public final BrandedTextView timeTextView;

  /**
   * Private; bind calls it only with all three views found.
   */
  private ListRowAlarmListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat alarmOnOffSwitch, @NonNull BrandedTextView repeatTextView,
      @NonNull BrandedTextView timeTextView) {
    this.rootView = rootView;
    this.alarmOnOffSwitch = alarmOnOffSwitch;
    this.repeatTextView = repeatTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root; the attach step after it needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.list_row_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlarmListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // Lookups go switch, repeat text, time text; the first absent one ends the block and is the
    // one reported.
    missingId: {
      id = R.id.alarmOnOffSwitch;
      SwitchCompat alarmOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.repeatTextView;
      BrandedTextView repeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (repeatTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Requires the layout's top view to be a RelativeLayout.
      return new ListRowAlarmListBinding((RelativeLayout) rootView, alarmOnOffSwitch, repeatTextView,
          timeTextView);
    }
    // id is the ID of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
