/*
 * Binds the views of the hourly_forecast layout to typed final fields. inflate creates the layout
 * and hands its root to bind. bind finds the six children by ID, in the order written, and builds
 * the object only when all are present; otherwise it throws with the first missing ID.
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

public final class HourlyForecastBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hourlyForecastView;

  @NonNull
  public final ImageView iconCodeImageView;

  /**
   * Typed as plain View, so any view class with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final BrandedTextView precipTextView;

  @NonNull
  public final BrandedTextView tempTextView;

  @NonNull
  public final BrandedTextView timeTextView;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private HourlyForecastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hourlyForecastView, @NonNull ImageView iconCodeImageView,
      @NonNull View lineView, @NonNull BrandedTextView precipTextView,
      @NonNull BrandedTextView tempTextView, @NonNull BrandedTextView timeTextView) {
    this.rootView = rootView;
    this.hourlyForecastView = hourlyForecastView;
    this.iconCodeImageView = iconCodeImageView;
    this.lineView = lineView;
    this.precipTextView = precipTextView;
    this.tempTextView = tempTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attaching; the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static HourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root; attaching, if asked,
    // happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // With hourlyForecastView present but iconCodeImageView absent, control breaks out after the
    // second check and id still holds R.id.iconCodeImageView.
    missingId: {
      id = R.id.hourlyForecastView;
      RelativeLayout hourlyForecastView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastView == null) {
        break missingId;
      }

      id = R.id.iconCodeImageView;
      ImageView iconCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconCodeImageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.precipTextView;
      BrandedTextView precipTextView = ViewBindings.findChildViewById(rootView, id);
      if (precipTextView == null) {
        break missingId;
      }

      id = R.id.tempTextView;
      BrandedTextView tempTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new HourlyForecastBinding((RelativeLayout) rootView, hourlyForecastView,
          iconCodeImageView, lineView, precipTextView, tempTextView, timeTextView);
    }
    // The message carries the resource name of the failing ID, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
