/*
 * Binds the list_row_weather_settings_update_current_location row, a RelativeLayout whose one
 * required child is a branded button found by the updateLocationButton id. inflate creates the
 * views, and bind checks for the button before returning a holder. The holder exposes the button
 * as a public final field alongside getRoot.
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
import com.quarotor.branded.model.BrandedButton;

public final class ListRowWeatherSettingsUpdateCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton updateLocationButton;

  private ListRowWeatherSettingsUpdateCurrentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton updateLocationButton) {
    this.rootView = rootView;
    this.updateLocationButton = updateLocationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowWeatherSettingsUpdateCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowWeatherSettingsUpdateCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the inflated root; whether the root is
    // attached depends on the flag, and the inflater itself never attaches it.
    View root = inflater.inflate(R.layout.list_row_weather_settings_update_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowWeatherSettingsUpdateCurrentLocationBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    missingId: {
      // The lookup's type is inferred from the local's declared type, so a view under this id that
      // is not a BrandedButton fails with ClassCastException rather than the missing-view error.
      id = R.id.updateLocationButton;
      BrandedButton updateLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationButton == null) {
        break missingId;
      }

      return new ListRowWeatherSettingsUpdateCurrentLocationBinding((RelativeLayout) rootView,
          updateLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
