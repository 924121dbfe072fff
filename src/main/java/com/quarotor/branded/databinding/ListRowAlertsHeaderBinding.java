/*
 * Wraps the list_row_alerts_header layout and exposes its date text view and delete button as
 * typed fields. Inflation goes through bind, which returns a fully populated instance or throws
 * when either child is missing, so every field is non-null afterward.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlertsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView dateTextView;

  @NonNull
  public final ImageButton deleteButton;

  private ListRowAlertsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView dateTextView, @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the XML's layout attributes resolve into
    // parent's LayoutParams type. addView then attaches that same view. A null parent together
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_row_alerts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // dateTextView is checked before deleteButton. If both are missing, only dateTextView appears
    // in the error.
    missingId: {
      id = R.id.dateTextView;
      BrandedTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing id.
      return new ListRowAlertsHeaderBinding((RelativeLayout) rootView, dateTextView, deleteButton);
    }
    // Failure is reported as NullPointerException. Code that catches by exception type must catch
    // that class to handle a layout without these ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
