/*
 * Binds the widget_bio_view layout, rooted in a ConstraintLayout, to four child views found by id:
 * three branded text views and one image view. bioContainer is the root itself, so the binding has
 * two fields for that one view. inflate builds the tree and calls bind. bind can also be called on
 * a tree inflated elsewhere, as long as its root is a ConstraintLayout.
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

public final class WidgetBioViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by cast, not by lookup, and the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bioContainer;

  @NonNull
  public final BrandedTextView bioDescriptionTextView;

  @NonNull
  public final BrandedTextView bioEnhancedContentTextView;

  @NonNull
  public final ImageView bioImageView;

  @NonNull
  public final BrandedTextView bioTitleTextView;

  private WidgetBioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bioContainer, @NonNull BrandedTextView bioDescriptionTextView,
      @NonNull BrandedTextView bioEnhancedContentTextView, @NonNull ImageView bioImageView,
      @NonNull BrandedTextView bioTitleTextView) {
    this.rootView = rootView;
    this.bioContainer = bioContainer;
    this.bioDescriptionTextView = bioDescriptionTextView;
    this.bioEnhancedContentTextView = bioEnhancedContentTextView;
    this.bioImageView = bioImageView;
    this.bioTitleTextView = bioTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_bio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBioViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any id
      // is searched, and no missing-view message is built.
      ConstraintLayout bioContainer = (ConstraintLayout) rootView;

      // The lookups follow description, enhanced content, image, then title. For example, if only
      // bioImageView is missing, the first two are found and the exception names bioImageView.
      id = R.id.bioDescriptionTextView;
      BrandedTextView bioDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.bioEnhancedContentTextView;
      BrandedTextView bioEnhancedContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioEnhancedContentTextView == null) {
        break missingId;
      }

      id = R.id.bioImageView;
      ImageView bioImageView = ViewBindings.findChildViewById(rootView, id);
      if (bioImageView == null) {
        break missingId;
      }

      id = R.id.bioTitleTextView;
      BrandedTextView bioTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTitleTextView == null) {
        break missingId;
      }

      return new WidgetBioViewBinding((ConstraintLayout) rootView, bioContainer,
          bioDescriptionTextView, bioEnhancedContentTextView, bioImageView, bioTitleTextView);
    }
    // getResourceName maps the failed id to its resource name. The exception is a
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
