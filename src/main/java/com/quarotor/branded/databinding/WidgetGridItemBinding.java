/*
 * Holds typed handles to a grid item's views: root, button, image, title and pinned label.
 * Inflating goes through bind, which checks each required child in a fixed order and stops at the
 * first missing one with a NullPointerException that names it. The fields are final and set once
 * in the private constructor, so an instance keeps the same views for its whole life.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.model.PinnedLabelButton;

public final class WidgetGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedButton gridButton;

  /**
   * This is an alias of rootView, assigned from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout gridContainer;

  @NonNull
  public final ImageView gridImageView;

  @NonNull
  public final BrandedTextView gridTitleTextView;

  @NonNull
  public final PinnedLabelButton pinnedLabelButton;

  private WidgetGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedButton gridButton, @NonNull ConstraintLayout gridContainer,
      @NonNull ImageView gridImageView, @NonNull BrandedTextView gridTitleTextView,
      @NonNull PinnedLabelButton pinnedLabelButton) {
    this.rootView = rootView;
    this.gridButton = gridButton;
    this.gridContainer = gridContainer;
    this.gridImageView = gridImageView;
    this.gridTitleTextView = gridTitleTextView;
    this.pinnedLabelButton = pinnedLabelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build matching layout params without
    // attaching. addView then attaches when attachToParent is true, and needs a non-null parent to
    // do so.
    View root = inflater.inflate(R.layout.widget_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that was not
    // found. For example, if gridButton is present but gridImageView is absent, the block ends
    // with id == R.id.gridImageView.
    missingId: {
      id = R.id.gridButton;
      BrandedButton gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      ConstraintLayout gridContainer = (ConstraintLayout) rootView;

      id = R.id.gridImageView;
      ImageView gridImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      id = R.id.gridTitleTextView;
      BrandedTextView gridTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gridTitleTextView == null) {
        break missingId;
      }

      id = R.id.pinnedLabelButton;
      PinnedLabelButton pinnedLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLabelButton == null) {
        break missingId;
      }

      return new WidgetGridItemBinding((ConstraintLayout) rootView, gridButton, gridContainer,
          gridImageView, gridTitleTextView, pinnedLabelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:type/entry form rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
