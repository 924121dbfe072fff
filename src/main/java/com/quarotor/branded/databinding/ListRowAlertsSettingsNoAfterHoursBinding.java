/*
 * Wraps the list_row_alerts_settings_no_after_hours layout and exposes a main label, a secondary
 * label and a toggle button. It works like the plain settings row but requires one more text view.
 * Both inflate overloads funnel into bind, which checks the three children in a fixed order and
 * throws on the first one absent. Only when all three are found does bind cast the root to
 * RelativeLayout and build the instance.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlertsSettingsNoAfterHoursBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView alertSettingSubTextView;

  @NonNull
  public final BrandedTextView alertSettingTextView;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private, so every instance passes through bind's presence checks and all four references are
   * non-null.
   */
  private ListRowAlertsSettingsNoAfterHoursBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView alertSettingSubTextView,
      @NonNull BrandedTextView alertSettingTextView, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.alertSettingSubTextView = alertSettingSubTextView;
    this.alertSettingTextView = alertSettingTextView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsSettingsNoAfterHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root without container LayoutParams. Its XML
    // layout_* values are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsSettingsNoAfterHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned root is the row. Attaching is done
    // separately, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_alerts_settings_no_after_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsSettingsNoAfterHoursBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // Order of checks: alertSettingSubTextView, then alertSettingTextView, then toggleButton. For
    // example, a layout missing both labels reports alertSettingSubTextView.
    missingId: {
      id = R.id.alertSettingSubTextView;
      BrandedTextView alertSettingSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingSubTextView == null) {
        break missingId;
      }

      id = R.id.alertSettingTextView;
      BrandedTextView alertSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingTextView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is cast only after the three lookups. A wrong root type yields ClassCastException
      // rather than the missing-view message.
      return new ListRowAlertsSettingsNoAfterHoursBinding((RelativeLayout) rootView,
          alertSettingSubTextView, alertSettingTextView, toggleButton);
    }
    // Only a break reaches this line, and id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
