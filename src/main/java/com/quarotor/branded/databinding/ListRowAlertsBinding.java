/*
 * Wraps the list_row_alerts layout and exposes typed references to its image view and its two text
 * views, so callers do not repeat id lookups. Both inflate overloads end in bind, and bind is the
 * only place an instance is built. It checks each required child in turn and stops at the first
 * one that is absent. The root must be a RelativeLayout.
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

public final class ListRowAlertsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertImageView;

  @NonNull
  public final BrandedTextView dateTextView;

  @NonNull
  public final BrandedTextView messageTextView;

  private ListRowAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertImageView, @NonNull BrandedTextView dateTextView,
      @NonNull BrandedTextView messageTextView) {
    this.rootView = rootView;
    this.alertImageView = alertImageView;
    this.dateTextView = dateTextView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The root therefore gets no LayoutParams from a
    // container, and its layout_* attributes in the XML have no effect until someone adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies LayoutParams and the returned
    // view stays the row root. Attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_row_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // Lookups run in field order. If several views are missing, the error names the first one
    // found missing, for example alertImageView before dateTextView.
    missingId: {
      id = R.id.alertImageView;
      ImageView alertImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      BrandedTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      BrandedTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ListRowAlertsBinding((RelativeLayout) rootView, alertImageView, dateTextView,
          messageTextView);
    }
    // Reached only through a break. At that point id holds the lookup that returned null, and
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
