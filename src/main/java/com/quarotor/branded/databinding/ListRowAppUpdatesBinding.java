/*
 * Wraps the list_row_app_updates layout and exposes a title text view and a value text view. The
 * inflate overloads produce the root and pass it to bind. bind confirms that both children exist,
 * then builds the instance around the root cast to RelativeLayout, throwing on the first child
 * that is missing.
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

public final class ListRowAppUpdatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView titleTextView;

  @NonNull
  public final BrandedTextView valueTextView;

  /**
   * Only bind calls this constructor, after both text views have been found, so the public fields
   * are never null.
   */
  private ListRowAppUpdatesBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView titleTextView, @NonNull BrandedTextView valueTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAppUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means that layout attributes on the XML root are not converted into
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAppUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the row root is returned. Manual attachment follows, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_app_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAppUpdatesBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // titleTextView is checked before valueTextView, so a layout missing both reports
    // titleTextView.
    missingId: {
      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      BrandedTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast is left until every lookup has passed. A root of the wrong type throws
      // ClassCastException here.
      return new ListRowAppUpdatesBinding((RelativeLayout) rootView, titleTextView, valueTextView);
    }
    // Only a break reaches this line. id names the failed lookup, and getResourceName turns it
    // into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
