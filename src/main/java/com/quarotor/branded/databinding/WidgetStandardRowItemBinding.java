/*
 * Binds a standard row item: a ConstraintLayout root holding a category button, a pinned label, a
 * play-video image button, date and title texts, and an image. Either inflate overload produces
 * the root and passes it to bind. bind locates six children by id in a fixed order and wraps them
 * with the root, or stops at the first absent one with a NullPointerException carrying its
 * resource name.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.model.PinnedLabelButton;

public final class WidgetStandardRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedButton categoryButton;

  @NonNull
  public final PinnedLabelButton pinnedLabelButton;

  /**
   * A platform ImageButton, not one of the branded types used for the other buttons.
   */
  @NonNull
  public final ImageButton playVideoButton;

  /**
   * An alias of the root; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final BrandedTextView rowDateTextView;

  @NonNull
  public final ImageView rowImageView;

  @NonNull
  public final BrandedTextView rowTitleTextView;

  private WidgetStandardRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedButton categoryButton, @NonNull PinnedLabelButton pinnedLabelButton,
      @NonNull ImageButton playVideoButton, @NonNull ConstraintLayout rowContainer,
      @NonNull BrandedTextView rowDateTextView, @NonNull ImageView rowImageView,
      @NonNull BrandedTextView rowTitleTextView) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
    this.pinnedLabelButton = pinnedLabelButton;
    this.playVideoButton = playVideoButton;
    this.rowContainer = rowContainer;
    this.rowDateTextView = rowDateTextView;
    this.rowImageView = rowImageView;
    this.rowTitleTextView = rowTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStandardRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStandardRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params. addView below attaches
    // on request and fails if parent is null.
    View root = inflater.inflate(R.layout.widget_standard_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStandardRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, id names the lookup that failed. For example, if categoryButton and
    // pinnedLabelButton are found but playVideoButton is absent, id == R.id.playVideoButton.
    missingId: {
      id = R.id.categoryButton;
      BrandedButton categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.pinnedLabelButton;
      PinnedLabelButton pinnedLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLabelButton == null) {
        break missingId;
      }

      id = R.id.playVideoButton;
      ImageButton playVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (playVideoButton == null) {
        break missingId;
      }

      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      id = R.id.rowDateTextView;
      BrandedTextView rowDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowDateTextView == null) {
        break missingId;
      }

      id = R.id.rowImageView;
      ImageView rowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rowImageView == null) {
        break missingId;
      }

      id = R.id.rowTitleTextView;
      BrandedTextView rowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleTextView == null) {
        break missingId;
      }

      return new WidgetStandardRowItemBinding((ConstraintLayout) rootView, categoryButton,
          pinnedLabelButton, playVideoButton, rowContainer, rowDateTextView, rowImageView,
          rowTitleTextView);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
