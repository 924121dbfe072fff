/*
 * Binds the gallery widget view layout: a RelativeLayout root holding a zoomable PhotoView, a
 * WebView, caption and count text in a footer container, and a progress bar with its own
 * container. Both inflate overloads inflate the layout unattached, attach the root to the parent
 * only on request, and hand it to bind. bind resolves seven child ids in a fixed order and throws
 * with the resource name of the first id it fails to find. An instance exists only when all seven
 * views were found, so no public field is null.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentGalleryWidgetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView captionTextView;

  @NonNull
  public final BrandedTextView countTextView;

  /**
   * imageFooterView and progressBarContainerView are RelativeLayouts bound by id, separate from
   * the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout imageFooterView;

  /**
   * Typed as PhotoView from the photoview library; the view under this id must have that type or
   * bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound separately from progressBar, so callers can reach the container and the bar directly by
   * field rather than walking the tree.
   */
  @NonNull
  public final RelativeLayout progressBarContainerView;

  @NonNull
  public final WebView webView;

  private FragmentGalleryWidgetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView captionTextView, @NonNull BrandedTextView countTextView,
      @NonNull RelativeLayout imageFooterView, @NonNull PhotoView imageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainerView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.captionTextView = captionTextView;
    this.countTextView = countTextView;
    this.imageFooterView = imageFooterView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.progressBarContainerView = progressBarContainerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root rather than the parent; when
    // attaching is requested, addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryWidgetViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups stop at the first null, leaving id on that lookup; if imageView and
    // webView are both missing, the message names imageView and the later lookups never run.
    missingId: {
      id = R.id.captionTextView;
      BrandedTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      BrandedTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.imageFooterView;
      RelativeLayout imageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFooterView == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainerView;
      RelativeLayout progressBarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainerView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here, after
      // all seven lookups have succeeded.
      return new FragmentGalleryWidgetViewBinding((RelativeLayout) rootView, captionTextView,
          countTextView, imageFooterView, imageView, progressBar, progressBarContainerView, webView);
    }
    // getResourceName turns the numeric id into its package:type/name form; the message reports
    // only this one id, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
