/*
 * Wraps one inflated carousel item layout, holding typed references to its root, image, title and
 * pinned-label views so callers don't repeat id lookups. Both inflate overloads funnel into bind,
 * which resolves every required child once and throws if any is absent. getRoot then returns that
 * same root for attaching to a parent or returning from an adapter.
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

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.model.PinnedLabelButton;

public final class WidgetCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout carouselContainer;

  @NonNull
  public final ImageView carouselImageView;

  @NonNull
  public final BrandedTextView carouselTitleTextView;

  @NonNull
  public final PinnedLabelButton pinnedLabelButton;

  private WidgetCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carouselContainer, @NonNull ImageView carouselImageView,
      @NonNull BrandedTextView carouselTitleTextView,
      @NonNull PinnedLabelButton pinnedLabelButton) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.carouselImageView = carouselImageView;
    this.carouselTitleTextView = carouselTitleTextView;
    this.pinnedLabelButton = pinnedLabelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params, and the
    // explicit addView below attaches when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // message below names the first missing view in lookup order. For example, if both the image
    // and the title are absent, it names carouselImageView.
    missingId: {
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout carouselContainer = (ConstraintLayout) rootView;

      id = R.id.carouselImageView;
      ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageView == null) {
        break missingId;
      }

      id = R.id.carouselTitleTextView;
      BrandedTextView carouselTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleTextView == null) {
        break missingId;
      }

      id = R.id.pinnedLabelButton;
      PinnedLabelButton pinnedLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLabelButton == null) {
        break missingId;
      }

      return new WidgetCarouselItemBinding((ConstraintLayout) rootView, carouselContainer,
          carouselImageView, carouselTitleTextView, pinnedLabelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
