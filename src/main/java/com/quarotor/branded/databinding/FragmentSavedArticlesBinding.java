/*
 * Binds the saved articles layout to three typed view references: a text view, a ListView and a
 * FrameLayout. inflate builds the tree from R.layout.fragment_saved_articles and hands it to bind,
 * which finds each view by id. A missing view throws a NullPointerException naming it. The
 * RelativeLayout root is exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentSavedArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView emptyElement;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout listenLiveView;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private FragmentSavedArticlesBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView emptyElement, @NonNull ListView listView,
      @NonNull FrameLayout listenLiveView) {
    this.rootView = rootView;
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
  public static FragmentSavedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the parent only supplies layout params, and root stays the layout's
    // own top view.
    View root = inflater.inflate(R.layout.fragment_saved_articles, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedArticlesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The first missing view in this order is the one reported. A tree lacking both listView and
    // listenLiveView fails on listView.
    missingId: {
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

      // rootView must be a RelativeLayout, or this cast throws after all three lookups have
      // succeeded.
      return new FragmentSavedArticlesBinding((RelativeLayout) rootView, emptyElement, listView,
          listenLiveView);
    }
    // id holds the last id tried, and getResourceName expands it to a name such as
    // com.quarotor.branded:id/emptyElement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
