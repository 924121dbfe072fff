/*
 * Binds the fragment_article layout to typed final fields: an ObservableWebView inside a
 * SwipeRefreshLayout setup, a row of image buttons with its container, two FrameLayout slots and
 * an inset background view. The inflate overloads inflate the layout and pass its root to bind,
 * and bind also accepts an existing root. bind resolves nine ids in order and throws a
 * NullPointerException naming the first missing one. Unlike its siblings, bind does not look up
 * contentView; it reuses the root view itself for that field.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.ObservableWebView;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout anchoredUnitView;

  /**
   * A plain View typed without a subclass, so only the base View methods are available on it.
   */
  @NonNull
  public final View bottomInsetBg;

  @NonNull
  public final RelativeLayout buttonView;

  /**
   * The same object as rootView, so getRoot() and contentView always refer to one view.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final FrameLayout listenLiveView;

  @NonNull
  public final ImageButton openInBrowserButton;

  @NonNull
  public final ImageButton saveArticleButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as ObservableWebView, so the bound field exposes that class's methods, not just those of
   * a plain WebView.
   */
  @NonNull
  public final ObservableWebView webView;

  /**
   * Receives the root twice, once as rootView and once as contentView; bind passes the same object
   * for both.
   */
  private FragmentArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout anchoredUnitView, @NonNull View bottomInsetBg,
      @NonNull RelativeLayout buttonView, @NonNull RelativeLayout contentView,
      @NonNull FrameLayout listenLiveView, @NonNull ImageButton openInBrowserButton,
      @NonNull ImageButton saveArticleButton, @NonNull ImageButton shareButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.anchoredUnitView = anchoredUnitView;
    this.bottomInsetBg = bottomInsetBg;
    this.buttonView = buttonView;
    this.contentView = contentView;
    this.listenLiveView = listenLiveView;
    this.openInBrowserButton = openInBrowserButton;
    this.saveArticleButton = saveArticleButton;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root, which bind requires; parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Order decides what is reported. If anchoredUnitView and webView are both missing, only
      // anchoredUnitView is named.
      id = R.id.anchoredUnitView;
      FrameLayout anchoredUnitView = ViewBindings.findChildViewById(rootView, id);
      if (anchoredUnitView == null) {
        break missingId;
      }

      // The id is bottom_inset_bg while the field is bottomInsetBg; the lookup must use the
      // resource name.
      id = R.id.bottom_inset_bg;
      View bottomInsetBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsetBg == null) {
        break missingId;
      }

      id = R.id.buttonView;
      RelativeLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root itself fills this field, and the cast
      // fails if the root is not a RelativeLayout.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      id = R.id.openInBrowserButton;
      ImageButton openInBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (openInBrowserButton == null) {
        break missingId;
      }

      id = R.id.saveArticleButton;
      ImageButton saveArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (saveArticleButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The id is swipe_refresh_layout while the field is swipeRefreshLayout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view under this id that is not an ObservableWebView throws ClassCastException through
      // the generic cast.
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once cast for rootView and once already held as
      // contentView.
      return new FragmentArticleBinding((RelativeLayout) rootView, anchoredUnitView, bottomInsetBg,
          buttonView, contentView, listenLiveView, openInBrowserButton, saveArticleButton,
          shareButton, swipeRefreshLayout, webView);
    }
    // Converts the id of the failed lookup into a resource name for the message, for example one
    // ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
