/*
 * Binds the full podcast player layout to fourteen typed view references. inflate builds the tree
 * from R.layout.fragment_podcast_player_full and hands it to bind. bind finds each view by id and
 * constructs the binding only when none is missing. A missing view instead throws a
 * NullPointerException carrying the resource name of the first id not found. The RelativeLayout
 * root is reached through getRoot, and the object keeps no state besides these final fields.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentPodcastPlayerFullBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It has type RelativeLayout because bind casts the
   * root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final BrandedTextView currentTimeTextView;

  @NonNull
  public final BrandedTextView dateTextView;

  @NonNull
  public final BrandedTextView durationTextView;

  @NonNull
  public final ImageButton jumpBackwardButton;

  @NonNull
  public final ImageButton jumpForwardButton;

  /**
   * A RelativeLayout found below the root, distinct from the root itself.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageView podcastImageView;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final BrandedTextView showTextView;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Private so that every instance passes through bind's null checks first. The constructor only
   * stores the fourteen views.
   */
  private FragmentPodcastPlayerFullBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adView, @NonNull LinearLayout bottomView,
      @NonNull ImageButton closeButton, @NonNull BrandedTextView currentTimeTextView,
      @NonNull BrandedTextView dateTextView, @NonNull BrandedTextView durationTextView,
      @NonNull ImageButton jumpBackwardButton, @NonNull ImageButton jumpForwardButton,
      @NonNull RelativeLayout mainLayout, @NonNull ImageButton playPauseButton,
      @NonNull ImageView podcastImageView, @NonNull SeekBar progressSeekBar,
      @NonNull BrandedTextView showTextView, @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomView = bottomView;
    this.closeButton = closeButton;
    this.currentTimeTextView = currentTimeTextView;
    this.dateTextView = dateTextView;
    this.durationTextView = durationTextView;
    this.jumpBackwardButton = jumpBackwardButton;
    this.jumpForwardButton = jumpForwardButton;
    this.mainLayout = mainLayout;
    this.playPauseButton = playPauseButton;
    this.podcastImageView = podcastImageView;
    this.progressSeekBar = progressSeekBar;
    this.showTextView = showTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastPlayerFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastPlayerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent then only provides layout params, and
    // root stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_podcast_player_full, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws once the tree is already in the parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from a matching layout. rootView must be a RelativeLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentPodcastPlayerFullBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The order of lookups decides what is reported. If both jumpBackwardButton and showTextView
    // are missing, only jumpBackwardButton appears in the message.
    missingId: {
      id = R.id.adView;
      // findChildViewById returns null if no view below rootView has this id. A view of a
      // different class under the id fails with a ClassCastException on assignment, before the
      // null check.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentTimeTextView;
      BrandedTextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      BrandedTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      BrandedTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.jumpBackwardButton;
      ImageButton jumpBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpBackwardButton == null) {
        break missingId;
      }

      id = R.id.jumpForwardButton;
      ImageButton jumpForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpForwardButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.podcastImageView;
      ImageView podcastImageView = ViewBindings.findChildViewById(rootView, id);
      if (podcastImageView == null) {
        break missingId;
      }

      id = R.id.progressSeekBar;
      // The progress control must be a SeekBar, or the assignment fails with a ClassCastException.
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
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

      // Reached only after all fourteen lookups succeed. The RelativeLayout cast is the last step
      // that can fail.
      return new FragmentPodcastPlayerFullBinding((RelativeLayout) rootView, adView, bottomView,
          closeButton, currentTimeTextView, dateTextView, durationTextView, jumpBackwardButton,
          jumpForwardButton, mainLayout, playPauseButton, podcastImageView, progressSeekBar,
          showTextView, titleTextView);
    }
    // id still holds the last id tried, and getResourceName gives its full name, such as
    // com.quarotor.branded:id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads end in bind, so they throw this too, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
