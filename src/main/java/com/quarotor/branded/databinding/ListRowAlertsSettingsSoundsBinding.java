/*
 * Wraps the list_row_alerts_settings_sounds layout and exposes a label, an arrow image and a
 * container. The container is the root view itself and is not looked up as a child. bind casts the
 * root first, then checks the label and the arrow, and builds the instance only when both are
 * present.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlertsSettingsSoundsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alertSettingContainer;

  @NonNull
  public final BrandedTextView alertSettingTextView;

  @NonNull
  public final ImageView arrow;

  private ListRowAlertsSettingsSoundsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertSettingContainer,
      @NonNull BrandedTextView alertSettingTextView, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.alertSettingContainer = alertSettingContainer;
    this.alertSettingTextView = alertSettingTextView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsSettingsSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsSettingsSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.list_row_alerts_settings_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsSettingsSoundsBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup. A root that is not a RelativeLayout fails with ClassCastException
      // before any missing child can be reported, and no id check applies to this field.
      RelativeLayout alertSettingContainer = (RelativeLayout) rootView;

      // The label is looked up before the arrow, so a layout missing both reports
      // alertSettingTextView.
      id = R.id.alertSettingTextView;
      BrandedTextView alertSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingTextView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same object.
      return new ListRowAlertsSettingsSoundsBinding((RelativeLayout) rootView,
          alertSettingContainer, alertSettingTextView, arrow);
    }
    // getResourceName resolves the id of the failed lookup, either alertSettingTextView or arrow,
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
