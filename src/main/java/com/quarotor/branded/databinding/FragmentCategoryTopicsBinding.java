/*
 * Holds typed references to the views of the category topics layout: a RelativeLayout root with a
 * swipe-to-refresh container, a list, an empty-state text view and a frame for a live-listen view.
 * Callers get an instance through either inflate overload, which inflates the layout and passes
 * its root to bind, or by calling bind on a root that is already inflated. bind looks up each
 * child id in a fixed order and throws on the first id it cannot find. An instance is built only
 * after all lookups succeed, so every public field is non-null.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentCategoryTopicsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final BrandedTextView emptyElement;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout listenLiveView;

  private FragmentCategoryTopicsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull BrandedTextView emptyElement, @NonNull ListView listView,
      @NonNull FrameLayout listenLiveView) {
    this.rootView = rootView;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.emptyElement = emptyElement;
    this.listView = listView;
    this.listenLiveView = listenLiveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are ignored until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryTopicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing id, so
    // only the first missing view in lookup order is reported; if both listView and listenLiveView
    // are absent, the message names listView.
    missingId: {
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      BrandedTextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentCategoryTopicsBinding((RelativeLayout) rootView,
          activityMainSwipeRefreshLayout, emptyElement, listView, listenLiveView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
