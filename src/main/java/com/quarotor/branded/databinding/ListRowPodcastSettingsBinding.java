/*
 * Binds the list_row_podcast_settings layout, a row with one setting label and one ToggleButton.
 * inflate produces the root and forwards it to bind. bind resolves both children and returns a
 * binding, or throws NullPointerException with the resource name of whichever child is absent,
 * checking the label first.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowPodcastSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView podcastSettingTextView;

  @NonNull
  public final ToggleButton toggleButton;

  private ListRowPodcastSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView podcastSettingTextView, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.podcastSettingTextView = podcastSettingTextView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPodcastSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPodcastSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_row_podcast_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPodcastSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.podcastSettingTextView;
      BrandedTextView podcastSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (podcastSettingTextView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      // The generic lookup is cast to ToggleButton at this assignment, so a view with this id but
      // another class throws ClassCastException.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root of another type passes the
      // missing-view checks and then fails here.
      return new ListRowPodcastSettingsBinding((RelativeLayout) rootView, podcastSettingTextView,
          toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
