/*
 * Binds the scavenger_hunt_ar_capture layout: inflate produces the root view, and bind looks up
 * three child views by id and then builds the binding. Unlike the other views, containerView is
 * not looked up at all; it is the root itself, so it can never be the missing view reported in the
 * NullPointerException.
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
import com.quarotor.branded.model.BrandedTextView;

/**
 * View binding for {@link R.layout#scavenger_hunt_ar_capture}.
 */
public final class ScavengerHuntArCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton button;

  @NonNull
  public final BrandedTextView capturedTextView;

  @NonNull
  public final RelativeLayout capturedView;

  /**
   * Same object as rootView; bind assigns it from a cast rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout containerView;

  private ScavengerHuntArCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton button, @NonNull BrandedTextView capturedTextView,
      @NonNull RelativeLayout capturedView, @NonNull RelativeLayout containerView) {
    this.rootView = rootView;
    this.button = button;
    this.capturedTextView = capturedTextView;
    this.capturedView = capturedView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntArCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntArCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added below only on request; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.scavenger_hunt_ar_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntArCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      BrandedButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.capturedTextView;
      BrandedTextView capturedTextView = ViewBindings.findChildViewById(rootView, id);
      if (capturedTextView == null) {
        break missingId;
      }

      id = R.id.capturedView;
      RelativeLayout capturedView = ViewBindings.findChildViewById(rootView, id);
      if (capturedView == null) {
        break missingId;
      }

      // The root is used directly as containerView, so no id check applies to it; if rootView is
      // not a RelativeLayout this cast throws ClassCastException before the binding is built.
      RelativeLayout containerView = (RelativeLayout) rootView;

      return new ScavengerHuntArCaptureBinding((RelativeLayout) rootView, button, capturedTextView,
          capturedView, containerView);
    }
    // id holds the last value assigned before the break, which is the first of button,
    // capturedTextView and capturedView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
