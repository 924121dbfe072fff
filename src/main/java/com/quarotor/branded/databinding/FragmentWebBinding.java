/*
 * Gives typed references to the views of the fragment_web layout, so callers need no lookups of
 * their own. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from bind on a root the caller already inflated. bind looks up each required child by
 * ID in a fixed order. It either builds the object or throws naming the first ID it could not
 * find. All fields are final and set once in the private constructor.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;

public final class FragmentWebBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final FrameLayout listenLiveView;

  @NonNull
  public final RelativeLayout navView;

  @NonNull
  public final Button openInWebButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final BrandedButton settingsButton;

  @NonNull
  public final RelativeLayout settingsButtonView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull FrameLayout customViewContainer, @NonNull Button forwardButton,
      @NonNull FrameLayout listenLiveView, @NonNull RelativeLayout navView,
      @NonNull Button openInWebButton, @NonNull Button refreshButton,
      @NonNull BrandedButton settingsButton, @NonNull RelativeLayout settingsButtonView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.customViewContainer = customViewContainer;
    this.forwardButton = forwardButton;
    this.listenLiveView = listenLiveView;
    this.navView = navView;
    this.openInWebButton = openInWebButton;
    this.refreshButton = refreshButton;
    this.settingsButton = settingsButton;
    this.settingsButtonView = settingsButtonView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to turn them into layout
   * params, and the root is left unattached.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is what
    // bind needs; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of fragment_web, or the cast fails when the
   * object is built.
   */
  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // Checks run in this order and stop at the first absent view, so with both forwardButton and
    // webView absent the error names forwardButton.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when nothing under rootView has this ID, which sends
      // control to the throw below.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      id = R.id.navView;
      RelativeLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.openInWebButton;
      Button openInWebButton = ViewBindings.findChildViewById(rootView, id);
      if (openInWebButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      BrandedButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settingsButtonView;
      RelativeLayout settingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((RelativeLayout) rootView, backButton, customViewContainer,
          forwardButton, listenLiveView, navView, openInWebButton, refreshButton, settingsButton,
          settingsButtonView, webView);
    }
    // After a break, id holds the ID that failed; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
