/*
 * Binds the views of the scavenger_hunt_ar layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands the
 * resulting root to bind. bind looks up each of the nine child views by id in a fixed order and
 * calls the private constructor only when every lookup succeeds. The first id that is not found is
 * turned into its resource name and thrown inside a NullPointerException, so a binding never holds
 * a null view.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

/**
 * View binding for {@link R.layout#scavenger_hunt_ar}.
 */
public final class ScavengerHuntArBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView compassImageView;

  @NonNull
  public final BrandedTextView distanceHeaderTextView;

  @NonNull
  public final BrandedTextView distanceTextView;

  /**
   * Looked up through R.id.festival_map, so the snake-case id differs from this camel-case field
   * name.
   */
  @NonNull
  public final RelativeLayout festivalMap;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final BrandedButton locateButton;

  @NonNull
  public final BrandedTextView markerLabel;

  @NonNull
  public final ImageView sponsorImageView;

  /**
   * Private so that only bind creates instances, and bind calls it only after all nine lookups
   * return non-null views; the arguments are stored as given.
   */
  private ScavengerHuntArBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull ImageView compassImageView,
      @NonNull BrandedTextView distanceHeaderTextView, @NonNull BrandedTextView distanceTextView,
      @NonNull RelativeLayout festivalMap, @NonNull ImageButton fullScreenButton,
      @NonNull BrandedButton locateButton, @NonNull BrandedTextView markerLabel,
      @NonNull ImageView sponsorImageView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.compassImageView = compassImageView;
    this.distanceHeaderTextView = distanceHeaderTextView;
    this.distanceTextView = distanceTextView;
    this.festivalMap = festivalMap;
    this.fullScreenButton = fullScreenButton;
    this.locateButton = locateButton;
    this.markerLabel = markerLabel;
    this.sponsorImageView = sponsorImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntArBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the parent only supplies LayoutParams
    // and the root itself comes back to be bound; the addView below then attaches it, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scavenger_hunt_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntArBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.compassImageView;
      ImageView compassImageView = ViewBindings.findChildViewById(rootView, id);
      if (compassImageView == null) {
        break missingId;
      }

      id = R.id.distanceHeaderTextView;
      BrandedTextView distanceHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceHeaderTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      BrandedTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.festival_map;
      RelativeLayout festivalMap = ViewBindings.findChildViewById(rootView, id);
      if (festivalMap == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.locateButton;
      BrandedButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.markerLabel;
      BrandedTextView markerLabel = ViewBindings.findChildViewById(rootView, id);
      if (markerLabel == null) {
        break missingId;
      }

      id = R.id.sponsorImageView;
      ImageView sponsorImageView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImageView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ScavengerHuntArBinding((RelativeLayout) rootView, bottomView, compassImageView,
          distanceHeaderTextView, distanceTextView, festivalMap, fullScreenButton, locateButton,
          markerLabel, sponsorImageView);
    }
    // Example: with both distanceTextView and markerLabel absent, the distanceTextView check comes
    // first, so id still holds R.id.distanceTextView and only that name, in the package:id/entry
    // form getResourceName returns, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
