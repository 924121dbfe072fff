/*
 * Wraps the list_footer_load_more layout in an object holding its root and three required
 * children: a load-more button, its container and a progress bar. inflate builds the layout and
 * passes the root to bind, which finds each child by ID and throws, naming the ID, if any is
 * absent.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;

public final class ListFooterLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton loadMoreButton;

  @NonNull
  public final FrameLayout loadMoreButtonContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private ListFooterLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton loadMoreButton, @NonNull FrameLayout loadMoreButtonContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
    this.loadMoreButtonContainer = loadMoreButtonContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that neither takes a parent nor attaches.
   */
  @NonNull
  public static ListFooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so root is the layout itself; attaching is done next,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_footer_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // Three checks in order; if loadMoreButton and progressBar are both absent, only
    // loadMoreButton is reported.
    missingId: {
      id = R.id.loadMoreButton;
      BrandedButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.loadMoreButtonContainer;
      FrameLayout loadMoreButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButtonContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ListFooterLoadMoreBinding((RelativeLayout) rootView, loadMoreButton,
          loadMoreButtonContainer, progressBar);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
