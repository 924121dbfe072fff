/*
 * Binds the list_row_alarm_setting layout to an object holding its root, an arrow image, a title
 * text view and a volume seek bar, each required. inflate inflates the layout and passes the root
 * to bind, which finds the children by ID in order and throws with the first missing ID.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final BrandedTextView titleTextView;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Private; only bind constructs instances, after all lookups succeed.
   */
  private ListRowAlarmSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull BrandedTextView titleTextView, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.titleTextView = titleTextView;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's root; attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlarmSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // If arrow is found but titleTextView is not, the block exits at the second check and
    // volumeSeekBar is never looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The cast fails unless the layout's top view is a RelativeLayout.
      return new ListRowAlarmSettingBinding((RelativeLayout) rootView, arrow, titleTextView,
          volumeSeekBar);
    }
    // The message names the ID that was not found, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
