/*
 * Binds the today_app_widget_preview layout, rooted in a LinearLayout, to a header plus three
 * numbered sets, each made of a date text view, an image view and a title text view. bind looks up
 * all ten children by id before the private constructor stores them, and inflate only adds the
 * step of building the tree. The digits 1 to 3 pair views by name alone, since nothing in the code
 * groups them. A caller fills set n through the fields ending in n.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class TodayAppWidgetPreviewBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it is given. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the header_view id, the same id name that TodayAppWidgetBinding uses for its
   * LinearLayout header.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final BrandedTextView widgetDateTextView1;

  @NonNull
  public final BrandedTextView widgetDateTextView2;

  @NonNull
  public final BrandedTextView widgetDateTextView3;

  @NonNull
  public final ImageView widgetImageView1;

  @NonNull
  public final ImageView widgetImageView2;

  @NonNull
  public final ImageView widgetImageView3;

  @NonNull
  public final BrandedTextView widgetTitleTextView1;

  @NonNull
  public final BrandedTextView widgetTitleTextView2;

  @NonNull
  public final BrandedTextView widgetTitleTextView3;

  /**
   * Private, so every instance has been built from a tree in which all ten children were found.
   */
  private TodayAppWidgetPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerView, @NonNull BrandedTextView widgetDateTextView1,
      @NonNull BrandedTextView widgetDateTextView2, @NonNull BrandedTextView widgetDateTextView3,
      @NonNull ImageView widgetImageView1, @NonNull ImageView widgetImageView2,
      @NonNull ImageView widgetImageView3, @NonNull BrandedTextView widgetTitleTextView1,
      @NonNull BrandedTextView widgetTitleTextView2, @NonNull BrandedTextView widgetTitleTextView3) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.widgetDateTextView1 = widgetDateTextView1;
    this.widgetDateTextView2 = widgetDateTextView2;
    this.widgetDateTextView3 = widgetDateTextView3;
    this.widgetImageView1 = widgetImageView1;
    this.widgetImageView2 = widgetImageView2;
    this.widgetImageView3 = widgetImageView3;
    this.widgetTitleTextView1 = widgetTitleTextView1;
    this.widgetTitleTextView2 = widgetTitleTextView2;
    this.widgetTitleTextView3 = widgetTitleTextView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the tree is detached and its root has no layout params made by a
   * parent.
   */
  @NonNull
  public static TodayAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.today_app_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayAppWidgetPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // The lookups go header first, then the three dates, the three images and the three titles,
    // grouped by kind rather than by number. If widgetImageView1 and widgetTitleTextView3 are both
    // absent, the message names widgetImageView1.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.widgetDateTextView1;
      BrandedTextView widgetDateTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateTextView1 == null) {
        break missingId;
      }

      id = R.id.widgetDateTextView2;
      BrandedTextView widgetDateTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateTextView2 == null) {
        break missingId;
      }

      id = R.id.widgetDateTextView3;
      BrandedTextView widgetDateTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateTextView3 == null) {
        break missingId;
      }

      id = R.id.widgetImageView1;
      ImageView widgetImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageView1 == null) {
        break missingId;
      }

      id = R.id.widgetImageView2;
      ImageView widgetImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageView2 == null) {
        break missingId;
      }

      id = R.id.widgetImageView3;
      ImageView widgetImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageView3 == null) {
        break missingId;
      }

      id = R.id.widgetTitleTextView1;
      BrandedTextView widgetTitleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.widgetTitleTextView2;
      BrandedTextView widgetTitleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView2 == null) {
        break missingId;
      }

      id = R.id.widgetTitleTextView3;
      BrandedTextView widgetTitleTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView3 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every lookup passes, so a root of another type gives
      // ClassCastException instead of the missing-view error.
      return new TodayAppWidgetPreviewBinding((LinearLayout) rootView, headerView,
          widgetDateTextView1, widgetDateTextView2, widgetDateTextView3, widgetImageView1,
          widgetImageView2, widgetImageView3, widgetTitleTextView1, widgetTitleTextView2,
          widgetTitleTextView3);
    }
    // Reached only through a break, with id still holding the first id whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
