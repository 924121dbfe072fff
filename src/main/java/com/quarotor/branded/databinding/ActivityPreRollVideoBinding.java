/*
 * Binds the activity_pre_roll_video layout and exposes its five children as typed fields: a
 * VideoView, a BrandedTextView, an ImageView and two RelativeLayouts. inflate turns the layout
 * into a view tree and hands its root to bind, which returns a binding only if all five IDs
 * resolve beneath the root.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ActivityPreRollVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout navBarView;

  @NonNull
  public final BrandedTextView timeTextView;

  @NonNull
  public final RelativeLayout timeTextViewContainer;

  /**
   * Typed as VideoView, so its playback methods are reachable directly from the binding without a
   * cast.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityPreRollVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull RelativeLayout navBarView,
      @NonNull BrandedTextView timeTextView, @NonNull RelativeLayout timeTextViewContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.navBarView = navBarView;
    this.timeTextView = timeTextView;
    this.timeTextViewContainer = timeTextViewContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreRollVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreRollVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_roll_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The one-argument inflate always passes false and avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreRollVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run from imageView2 to videoView, and a null result breaks out with id set to the
    // failing lookup. With videoView missing, the first four succeed and the message names the
    // videoView resource.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.navBarView;
      RelativeLayout navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.timeTextViewContainer;
      RelativeLayout timeTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeTextViewContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The fields can be assigned without null checks here because every lookup above has already
      // been verified.
      return new ActivityPreRollVideoBinding((RelativeLayout) rootView, imageView2, navBarView,
          timeTextView, timeTextViewContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception propagates to the caller of bind or inflate, and no partial binding
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
