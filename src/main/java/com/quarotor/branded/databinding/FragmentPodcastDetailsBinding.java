/*
 * Binds the podcast details layout to typed view references. inflate builds the tree from
 * R.layout.fragment_podcast_details and passes it to bind. bind looks up seventeen views by id and
 * hands them to the private constructor, so a caller only gets an instance once every view is
 * present. Beyond these final references the object keeps no state, and the RelativeLayout root is
 * reached through getRoot. Inflating and binding an existing tree both end in bind, so both throw
 * a NullPointerException naming the first id that cannot be found.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentPodcastDetailsBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot. It is typed as RelativeLayout because bind casts
   * whatever root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor from bind's lookups, so each stays
   * non-null for the life of the binding.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final BrandedTextView brandLabelTextView;

  @NonNull
  public final BrandedTextView brandTextView;

  @NonNull
  public final FrameLayout compactPlayerView;

  @NonNull
  public final BrandedTextView dateTextView;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final BrandedTextView segmentLabelTextView;

  @NonNull
  public final BrandedTextView segmentTextView;

  @NonNull
  public final BrandedTextView showLabelTextView;

  @NonNull
  public final BrandedTextView showTextView;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the arguments.
   */
  private FragmentPodcastDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adView, @NonNull LinearLayout bottomView,
      @NonNull BrandedTextView brandLabelTextView, @NonNull BrandedTextView brandTextView,
      @NonNull FrameLayout compactPlayerView, @NonNull BrandedTextView dateTextView,
      @NonNull BrandedTextView descriptionTextView, @NonNull FrameLayout divider,
      @NonNull ImageButton downloadButton, @NonNull ProgressBar downloadProgressBar,
      @NonNull ImageButton playButton, @NonNull ImageView podcastImage,
      @NonNull BrandedTextView segmentLabelTextView, @NonNull BrandedTextView segmentTextView,
      @NonNull BrandedTextView showLabelTextView, @NonNull BrandedTextView showTextView,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomView = bottomView;
    this.brandLabelTextView = brandLabelTextView;
    this.brandTextView = brandTextView;
    this.compactPlayerView = compactPlayerView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.divider = divider;
    this.downloadButton = downloadButton;
    this.downloadProgressBar = downloadProgressBar;
    this.playButton = playButton;
    this.podcastImage = podcastImage;
    this.segmentLabelTextView = segmentLabelTextView;
    this.segmentTextView = segmentTextView;
    this.showLabelTextView = showLabelTextView;
    this.showTextView = showTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root passed to bind, which is the layout's own top view and never the parent it
   * may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached for the caller to add to a container or
   * set as content.
   */
  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. That lets a given parent supply layout params for the root
    // without attaching it, so root stays the layout's top view rather than the parent. Attaching
    // is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is added. If a view is missing, the exception is thrown after
    // the tree is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from a matching layout, including one inflated elsewhere. rootView must
   * be a RelativeLayout, or the cast in the return fails.
   */
  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest in this
    // sequence is reported. For example, a tree lacking both dateTextView and titleTextView fails
    // on dateTextView.
    missingId: {
      id = R.id.adView;
      // findChildViewById returns null when no view below rootView has the id. The result is
      // assigned to the declared type, so a view of another class under the same id fails here
      // with a ClassCastException rather than reaching the null check.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.brandLabelTextView;
      BrandedTextView brandLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandLabelTextView == null) {
        break missingId;
      }

      id = R.id.brandTextView;
      BrandedTextView brandTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandTextView == null) {
        break missingId;
      }

      id = R.id.compactPlayerView;
      FrameLayout compactPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (compactPlayerView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      BrandedTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BrandedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.podcastImage;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.segmentLabelTextView;
      BrandedTextView segmentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentLabelTextView == null) {
        break missingId;
      }

      id = R.id.segmentTextView;
      BrandedTextView segmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentTextView == null) {
        break missingId;
      }

      id = R.id.showLabelTextView;
      BrandedTextView showLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (showLabelTextView == null) {
        break missingId;
      }

      id = R.id.showTextView;
      BrandedTextView showTextView = ViewBindings.findChildViewById(rootView, id);
      if (showTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The cast of rootView to
      // RelativeLayout is the last condition before the binding exists.
      return new FragmentPodcastDetailsBinding((RelativeLayout) rootView, adView, bottomView,
          brandLabelTextView, brandTextView, compactPlayerView, dateTextView, descriptionTextView,
          divider, downloadButton, downloadProgressBar, playButton, podcastImage,
          segmentLabelTextView, segmentTextView, showLabelTextView, showTextView, titleTextView);
    }
    // id still holds the value set just before the lookup that failed. getResourceName expands it
    // to the package:type/entry form, giving a message such as "Missing required view with ID:
    // com.quarotor.branded:id/adView".
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate methods end in bind, so they surface this exception too, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
