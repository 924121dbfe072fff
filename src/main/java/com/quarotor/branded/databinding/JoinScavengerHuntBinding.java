/*
 * Holds typed references to the six required views of the join_scavenger_hunt layout, plus its
 * root. Callers obtain it from inflate, which inflates that layout and calls bind, or from bind on
 * a root they inflated themselves. bind resolves the children by ID one at a time and throws as
 * soon as one is absent, so a returned object always has every field set.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class JoinScavengerHuntBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView introTextView;

  @NonNull
  public final BrandedButton joinNowButton;

  @NonNull
  public final FrameLayout loadingBackgroundView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sponsorImageView;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Private constructor; bind is the only path that builds instances, which keeps the non-null
   * fields non-null.
   */
  private JoinScavengerHuntBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView introTextView, @NonNull BrandedButton joinNowButton,
      @NonNull FrameLayout loadingBackgroundView, @NonNull ScrollView scrollView,
      @NonNull ImageView sponsorImageView, @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.introTextView = introTextView;
    this.joinNowButton = joinNowButton;
    this.loadingBackgroundView = loadingBackgroundView;
    this.scrollView = scrollView;
    this.sponsorImageView = sponsorImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static JoinScavengerHuntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinScavengerHuntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root, the view bind
    // needs, even when parent is given.
    View root = inflater.inflate(R.layout.join_scavenger_hunt, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinScavengerHuntBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // Order matters only for the error: the first absent ID in this sequence, from introTextView
    // to titleTextView, is the one reported.
    missingId: {
      id = R.id.introTextView;
      BrandedTextView introTextView = ViewBindings.findChildViewById(rootView, id);
      if (introTextView == null) {
        break missingId;
      }

      id = R.id.joinNowButton;
      BrandedButton joinNowButton = ViewBindings.findChildViewById(rootView, id);
      if (joinNowButton == null) {
        break missingId;
      }

      id = R.id.loadingBackgroundView;
      FrameLayout loadingBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackgroundView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sponsorImageView;
      ImageView sponsorImageView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new JoinScavengerHuntBinding((RelativeLayout) rootView, introTextView, joinNowButton,
          loadingBackgroundView, scrollView, sponsorImageView, titleTextView);
    }
    // Only reached through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
