/*
 * Binds the scavenger_hunt_map_info_window layout, whose views include an arrow image, a challenge
 * title and points label and value texts. inflate creates the root and passes it to bind. bind
 * resolves seven child ids in order and constructs the binding only when each is found. A missing
 * id ends the search at once, and its resource name is thrown in a NullPointerException.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

/**
 * View binding for {@link R.layout#scavenger_hunt_map_info_window}.
 */
public final class ScavengerHuntMapInfoWindowBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot. It is set separately from
   * scavengerHuntMapInfoWindowView, which bind finds by id lookup rather than taking the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final BrandedTextView challengeTitleTextView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final BrandedTextView pointsLabelTextView;

  @NonNull
  public final BrandedTextView pointsTextView;

  @NonNull
  public final RelativeLayout pointsView;

  /**
   * Bound by id lookup like the other children, not taken from the root.
   */
  @NonNull
  public final RelativeLayout scavengerHuntMapInfoWindowView;

  /**
   * Private; only bind constructs it, after all seven lookups return non-null views.
   */
  private ScavengerHuntMapInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull BrandedTextView challengeTitleTextView,
      @NonNull RelativeLayout mainView, @NonNull BrandedTextView pointsLabelTextView,
      @NonNull BrandedTextView pointsTextView, @NonNull RelativeLayout pointsView,
      @NonNull RelativeLayout scavengerHuntMapInfoWindowView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.challengeTitleTextView = challengeTitleTextView;
    this.mainView = mainView;
    this.pointsLabelTextView = pointsLabelTextView;
    this.pointsTextView = pointsTextView;
    this.pointsView = pointsView;
    this.scavengerHuntMapInfoWindowView = scavengerHuntMapInfoWindowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root itself is returned for binding; addView then attaches
    // it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scavenger_hunt_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntMapInfoWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.challengeTitleTextView;
      BrandedTextView challengeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitleTextView == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.pointsLabelTextView;
      BrandedTextView pointsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabelTextView == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      BrandedTextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.pointsView;
      RelativeLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only if the six earlier views all exist.
      id = R.id.scavengerHuntMapInfoWindowView;
      RelativeLayout scavengerHuntMapInfoWindowView = ViewBindings.findChildViewById(rootView, id);
      if (scavengerHuntMapInfoWindowView == null) {
        break missingId;
      }

      // All seven views exist at this point; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new ScavengerHuntMapInfoWindowBinding((RelativeLayout) rootView, arrowImageView,
          challengeTitleTextView, mainView, pointsLabelTextView, pointsTextView, pointsView,
          scavengerHuntMapInfoWindowView);
    }
    // getResourceName gives the id in package:id/entry form; for a missing pointsView the message
    // ends with id/pointsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
