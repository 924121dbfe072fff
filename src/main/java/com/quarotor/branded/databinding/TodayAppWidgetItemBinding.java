/*
 * Binds the today_app_widget_item layout, whose RelativeLayout root has three children that are
 * looked up by id. bind fills widgetItem with the root itself rather than through a lookup, so
 * getRoot and widgetItem give the same object. All views are resolved once, at bind time, and kept
 * in final fields.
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

public final class TodayAppWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView widgetDateTextView;

  @NonNull
  public final ImageView widgetImageView;

  /**
   * Same object as rootView. bind assigns it by cast, so it never takes part in the missing-view
   * check.
   */
  @NonNull
  public final RelativeLayout widgetItem;

  @NonNull
  public final BrandedTextView widgetTitleTextView;

  private TodayAppWidgetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView widgetDateTextView, @NonNull ImageView widgetImageView,
      @NonNull RelativeLayout widgetItem, @NonNull BrandedTextView widgetTitleTextView) {
    this.rootView = rootView;
    this.widgetDateTextView = widgetDateTextView;
    this.widgetImageView = widgetImageView;
    this.widgetItem = widgetItem;
    this.widgetTitleTextView = widgetTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.today_app_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayAppWidgetItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // Lookups run date, then image, then title. The first that returns null leaves its id in id
    // for the error message.
    missingId: {
      id = R.id.widgetDateTextView;
      BrandedTextView widgetDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateTextView == null) {
        break missingId;
      }

      id = R.id.widgetImageView;
      ImageView widgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before widgetTitleTextView is searched, even if that view is missing
      // too.
      RelativeLayout widgetItem = (RelativeLayout) rootView;

      id = R.id.widgetTitleTextView;
      BrandedTextView widgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView == null) {
        break missingId;
      }

      return new TodayAppWidgetItemBinding((RelativeLayout) rootView, widgetDateTextView,
          widgetImageView, widgetItem, widgetTitleTextView);
    }
    // Only reached by a break. The message carries the resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
