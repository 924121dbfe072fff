/*
 * Binds the list_row_weather_settings_current_location row, which carries two text views: one
 * looked up as locationTextView and a second under the plain id textView. inflate turns the layout
 * into views and calls bind. bind checks both children in that order and returns a holder with
 * them and the RelativeLayout root, or throws naming the first absent id.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowWeatherSettingsCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView locationTextView;

  @NonNull
  public final BrandedTextView textView;

  private ListRowWeatherSettingsCurrentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView locationTextView, @NonNull BrandedTextView textView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and no attaching, which leaves
   * placement to the caller.
   */
  @NonNull
  public static ListRowWeatherSettingsCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowWeatherSettingsCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_weather_settings_current_location, parent, false);
    // Attaching happens before bind runs, so if bind then throws, the row has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowWeatherSettingsCurrentLocationBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    missingId: {
      id = R.id.locationTextView;
      BrandedTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      // This step is reached only once locationTextView has been found; id now names textView, so
      // a failure here reports textView instead.
      id = R.id.textView;
      BrandedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ListRowWeatherSettingsCurrentLocationBinding((RelativeLayout) rootView,
          locationTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
