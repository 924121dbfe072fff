/*
 * Binds the show-info layout, giving typed access to a ConstraintLayout root, its background,
 * gradient and thumbnail images, its title, subtitle and description texts, and a toggle button.
 * Callers inflate or bind once and then read the public fields. bind walks the children in a fixed
 * order and either returns a fully populated instance or throws naming the first missing id. The
 * fields are final, so a binding always refers to the view tree it was created for.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class WidgetShowInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final BrandedTextView descriptionTextview;

  @NonNull
  public final ImageView gradientImage;

  /**
   * Set from the root cast in bind, so it is the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final BrandedTextView subtitleTextview;

  /**
   * A ShapeableImageView from the Material library, unlike the two plain ImageView fields.
   */
  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final BrandedTextView titleTextview;

  @NonNull
  public final BrandedButton toggleButton;

  private WidgetShowInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull BrandedTextView descriptionTextview,
      @NonNull ImageView gradientImage, @NonNull ConstraintLayout mainLayout,
      @NonNull BrandedTextView subtitleTextview, @NonNull ShapeableImageView thumbnailImage,
      @NonNull BrandedTextView titleTextview, @NonNull BrandedButton toggleButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.descriptionTextview = descriptionTextview;
    this.gradientImage = gradientImage;
    this.mainLayout = mainLayout;
    this.subtitleTextview = subtitleTextview;
    this.thumbnailImage = thumbnailImage;
    this.titleTextview = titleTextview;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach; use the three-argument overload when the item needs
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetShowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only contributes layout params. addView
    // below attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_show_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetShowInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order background, description, gradient, subtitle, thumbnail, title,
    // toggle, and on a break id holds the one that failed. For example, with both description and
    // toggle absent, the message names description_textview.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.description_textview;
      BrandedTextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.gradient_image;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      // Because it sits between lookups, this cast runs only after the first three views are
      // found. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_textview;
      BrandedTextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title_textview;
      BrandedTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      BrandedButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new WidgetShowInfoBinding((ConstraintLayout) rootView, backgroundImage,
          descriptionTextview, gradientImage, mainLayout, subtitleTextview, thumbnailImage,
          titleTextview, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
