/*
 * Binds the scavenger_hunt_action screen. inflate builds the layout, and bind finds seven children
 * (action button, web view, description and title texts, image, progress bar and scroll view)
 * before wrapping them with the RelativeLayout root. The public fields give callers direct handles
 * to each view, and the binding keeps no state beyond these references. Lookups run once per bind
 * in field order, and the first absent id ends the bind with an exception naming it.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ScavengerHuntActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton actionButton;

  /**
   * This field is typed as the platform WebView, unlike the map layout's ExtendedWebView, so only
   * android.webkit.WebView methods are reachable through it.
   */
  @NonNull
  public final WebView actionWebView;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BrandedTextView titleTextView;

  private ScavengerHuntActionBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton actionButton, @NonNull WebView actionWebView,
      @NonNull BrandedTextView descriptionTextView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionWebView = actionWebView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, so the caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scavenger_hunt_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntActionBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // The seven checks run in sequence. For example, if progressBar is missing, actionButton
    // through imageView have already been found, the exception names progressBar, and scrollView
    // and titleTextView are never searched.
    missingId: {
      id = R.id.actionButton;
      BrandedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionWebView;
      WebView actionWebView = ViewBindings.findChildViewById(rootView, id);
      if (actionWebView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BrandedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // descriptionTextView and titleTextView are both BrandedTextView, so swapping them in this
      // call would compile yet bind each field to the other's view.
      return new ScavengerHuntActionBinding((RelativeLayout) rootView, actionButton, actionWebView,
          descriptionTextView, imageView, progressBar, scrollView, titleTextView);
    }
    // The message names the first missing id, and callers see it as a NullPointerException rather
    // than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
