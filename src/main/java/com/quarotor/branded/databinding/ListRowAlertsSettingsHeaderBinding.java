/*
 * Wraps the list_row_alerts_settings_header layout, whose only required child is a header text
 * view. The inflate overloads produce the root view, and bind checks for that one child before
 * returning an instance that holds it alongside the root cast to RelativeLayout.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlertsSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView headerTextView;

  private ListRowAlertsSettingsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout attributes on the XML root are not applied until the view is
    // added somewhere with LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes the LayoutParams. If attachToParent is true,
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_row_alerts_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsSettingsHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // There is a single lookup, so whenever this method throws for a missing view, the name in the
    // message is always headerTextView.
    missingId: {
      id = R.id.headerTextView;
      BrandedTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast is deferred until the child is found. A non-RelativeLayout root that lacks
      // headerTextView reports the missing id, not the cast.
      return new ListRowAlertsSettingsHeaderBinding((RelativeLayout) rootView, headerTextView);
    }
    // getResourceName converts the numeric id into a package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
