/*
 * Binds the list_row_podcast_playlist_header layout: containers for alerts, description and a
 * podcast picker control, a description text, an alerts Switch, an image and three buttons.
 * inflate builds the view hierarchy and hands its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves the nine children in a fixed order and stops at the first
 * one that is absent. In that case it throws NullPointerException carrying that view's resource
 * name, so a returned binding has every field resolved.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowPodcastPlaylistHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * alertsContainer and episodeAlertsSwitch are checked separately by bind. Nothing tests that the
   * switch actually sits inside this container.
   */
  @NonNull
  public final RelativeLayout alertsContainer;

  @NonNull
  public final BrandedButton allEpisodesButton;

  /**
   * Like the alerts pair, this container and descriptionTextView are each found by id under the
   * root, with no check on how they nest.
   */
  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final Switch episodeAlertsSwitch;

  @NonNull
  public final BrandedButton myDownloadsButton;

  @NonNull
  public final ImageView playlistImageView;

  @NonNull
  public final LinearLayout podcastPickerControlContainerView;

  @NonNull
  public final BrandedButton seeAllButton;

  /**
   * Three BrandedButton and two RelativeLayout parameters sit side by side, so reordering
   * arguments here or in bind compiles silently and binds the wrong button or container.
   */
  private ListRowPodcastPlaylistHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertsContainer, @NonNull BrandedButton allEpisodesButton,
      @NonNull RelativeLayout descriptionContainer, @NonNull BrandedTextView descriptionTextView,
      @NonNull Switch episodeAlertsSwitch, @NonNull BrandedButton myDownloadsButton,
      @NonNull ImageView playlistImageView, @NonNull LinearLayout podcastPickerControlContainerView,
      @NonNull BrandedButton seeAllButton) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.allEpisodesButton = allEpisodesButton;
    this.descriptionContainer = descriptionContainer;
    this.descriptionTextView = descriptionTextView;
    this.episodeAlertsSwitch = episodeAlertsSwitch;
    this.myDownloadsButton = myDownloadsButton;
    this.playlistImageView = playlistImageView;
    this.podcastPickerControlContainerView = podcastPickerControlContainerView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPodcastPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until someone adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPodcastPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent only supplies layout params. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_row_podcast_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPodcastPlaylistHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.alertsContainer;
      // Lookups run in this order, and when several ids are absent only the first one here is
      // reported.
      RelativeLayout alertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = R.id.allEpisodesButton;
      BrandedButton allEpisodesButton = ViewBindings.findChildViewById(rootView, id);
      if (allEpisodesButton == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BrandedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.episodeAlertsSwitch;
      // A layout that puts this id on a widget other than android.widget.Switch makes this
      // assignment throw ClassCastException, not the missing-view error.
      Switch episodeAlertsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (episodeAlertsSwitch == null) {
        break missingId;
      }

      id = R.id.myDownloadsButton;
      BrandedButton myDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadsButton == null) {
        break missingId;
      }

      id = R.id.playlistImageView;
      ImageView playlistImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistImageView == null) {
        break missingId;
      }

      id = R.id.podcastPickerControlContainerView;
      LinearLayout podcastPickerControlContainerView = ViewBindings.findChildViewById(rootView, id);
      if (podcastPickerControlContainerView == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      BrandedButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a non-RelativeLayout root
      // surfaces as ClassCastException here.
      return new ListRowPodcastPlaylistHeaderBinding((RelativeLayout) rootView, alertsContainer,
          allEpisodesButton, descriptionContainer, descriptionTextView, episodeAlertsSwitch,
          myDownloadsButton, playlistImageView, podcastPickerControlContainerView, seeAllButton);
    }
    // For example, if only myDownloadsButton is absent, the first five lookups succeed, id is left
    // at R.id.myDownloadsButton, and the message is "Missing required view with ID: " followed by
    // a name ending in id/myDownloadsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
