/*
 * Binds the compact podcast player layout to six typed view references. inflate builds the tree
 * from R.layout.fragment_podcast_player_compact and passes it to bind, which finds each view by id
 * before calling the private constructor. A NullPointerException naming the first missing id is
 * thrown otherwise. The RelativeLayout root is exposed through getRoot.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

/**
 * Holds only final references filled once by bind, so it carries no state that can change after
 * construction.
 */
public final class FragmentPodcastPlayerCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton jumpForwardButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageView podcastImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentPodcastPlayerCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton jumpForwardButton, @NonNull RelativeLayout mainLayout,
      @NonNull ImageButton playPauseButton, @NonNull ImageView podcastImageView,
      @NonNull ProgressBar progressBar, @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.jumpForwardButton = jumpForwardButton;
    this.mainLayout = mainLayout;
    this.playPauseButton = playPauseButton;
    this.podcastImageView = podcastImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastPlayerCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastPlayerCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the parent only supplies layout params, and root remains the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_podcast_player_compact, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastPlayerCompactBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Only the first missing view in this order is reported. A tree lacking both progressBar and
    // titleTextView fails on progressBar.
    missingId: {
      id = R.id.jumpForwardButton;
      ImageButton jumpForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpForwardButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // mainLayout is searched for below rootView, so it is a separate RelativeLayout from the
      // root that getRoot returns.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws after all six lookups have
      // succeeded.
      return new FragmentPodcastPlayerCompactBinding((RelativeLayout) rootView, jumpForwardButton,
          mainLayout, playPauseButton, podcastImageView, progressBar, titleTextView);
    }
    // id holds the last id tried, and getResourceName expands it to a form such as
    // com.quarotor.branded:id/jumpForwardButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
