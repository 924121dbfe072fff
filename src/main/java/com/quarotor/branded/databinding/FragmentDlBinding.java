/*
 * Binds a layout whose root is a ConstraintLayout holding an image, a gradient image, a play-video
 * button and a title. inflate inflates the layout unattached, adds it to a parent if asked, and
 * passes the root to bind. bind looks up the four child ids in order, takes the root itself as
 * dlLayout, and throws naming the first child id it cannot find.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentDlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dlImage;

  /**
   * The same object as rootView, so dlLayout and getRoot() return one view, not a nested child.
   */
  @NonNull
  public final ConstraintLayout dlLayout;

  @NonNull
  public final ImageView gradientImage;

  @NonNull
  public final ImageButton playVideoButton;

  @NonNull
  public final BrandedTextView titleTextview;

  private FragmentDlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dlImage,
      @NonNull ConstraintLayout dlLayout, @NonNull ImageView gradientImage,
      @NonNull ImageButton playVideoButton, @NonNull BrandedTextView titleTextview) {
    this.rootView = rootView;
    this.dlImage = dlImage;
    this.dlLayout = dlLayout;
    this.gradientImage = gradientImage;
    this.playVideoButton = playVideoButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent supplies layout params, and addView below attaches,
    // requiring a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to it; if dl_image is missing, that is reported
    // before the root cast below ever runs.
    missingId: {
      id = R.id.dl_image;
      ImageView dlImage = ViewBindings.findChildViewById(rootView, id);
      if (dlImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after dl_image is found but before the later lookups.
      ConstraintLayout dlLayout = (ConstraintLayout) rootView;

      id = R.id.gradient_image;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.playVideoButton;
      ImageButton playVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (playVideoButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      BrandedTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Casts rootView a second time; it always matches dlLayout, which is the same object.
      return new FragmentDlBinding((ConstraintLayout) rootView, dlImage, dlLayout, gradientImage,
          playVideoButton, titleTextview);
    }
    // Reached only through a break; the message carries the package:type/name form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
