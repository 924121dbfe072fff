/*
 * Wraps the list_row_category_topic layout and exposes an arrow image and a title text view. Both
 * inflate overloads pass the new root to bind. bind checks the two children in order, throws on
 * the first one missing, and otherwise builds the instance around the root cast to RelativeLayout.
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

public final class ListRowCategoryTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Only bind calls this constructor, after it has found both children, so neither public field is
   * null.
   */
  private ListRowCategoryTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowCategoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams derived from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCategoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the row itself is returned. If attachToParent is set,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.list_row_category_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCategoryTopicBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // arrow is checked before titleTextView, so when both are absent the message names arrow.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast waits for both lookups. A root of the wrong type throws ClassCastException
      // instead of the missing-view error.
      return new ListRowCategoryTopicBinding((RelativeLayout) rootView, arrow, titleTextView);
    }
    // Reached only through a break. getResourceName turns the failed id into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
