/*
 * Wraps the list_row_alerts_settings layout and exposes its label text view and toggle button. The
 * inflate overloads produce a root view and pass it to bind. bind looks up both children by id,
 * fails on the first missing one, and only then builds the object around the root cast to
 * RelativeLayout.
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

public final class ListRowAlertsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView alertSettingTextView;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * present.
   */
  private ListRowAlertsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView alertSettingTextView, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.alertSettingTextView = alertSettingTextView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* XML attributes are not turned into LayoutParams. The
    // caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the view returned by inflate is the row itself and not the
    // parent. Attaching, if requested, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_row_alerts_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // The label is looked up before the toggle, so a layout missing both reports
    // alertSettingTextView.
    missingId: {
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

      // All lookups have succeeded by this point. The remaining way to fail is a root that is not
      // a RelativeLayout, which throws ClassCastException.
      return new ListRowAlertsSettingsBinding((RelativeLayout) rootView, alertSettingTextView,
          toggleButton);
    }
    // id still holds the lookup that broke out of the block, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
