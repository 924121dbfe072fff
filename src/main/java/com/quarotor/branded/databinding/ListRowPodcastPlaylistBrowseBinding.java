/*
 * Binds the list_row_podcast_playlist_browse layout, exposing one image and two text views for a
 * playlist browse row. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then pass it to bind. bind looks up the three children in a fixed
 * order and builds the binding only when all of them are present. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowPodcastPlaylistBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playlistImageView;

  @NonNull
  public final BrandedTextView playlistSubtitleTextView;

  @NonNull
  public final BrandedTextView playlistTextView;

  private ListRowPodcastPlaylistBrowseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playlistImageView, @NonNull BrandedTextView playlistSubtitleTextView,
      @NonNull BrandedTextView playlistTextView) {
    this.rootView = rootView;
    this.playlistImageView = playlistImageView;
    this.playlistSubtitleTextView = playlistSubtitleTextView;
    this.playlistTextView = playlistTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPodcastPlaylistBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPodcastPlaylistBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit it. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_row_podcast_playlist_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPodcastPlaylistBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order sets which id is reported: if the image and the subtitle are both absent,
      // only playlistImageView is named.
      id = R.id.playlistImageView;
      ImageView playlistImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistImageView == null) {
        break missingId;
      }

      id = R.id.playlistSubtitleTextView;
      BrandedTextView playlistSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.playlistTextView;
      BrandedTextView playlistTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTextView == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a RelativeLayout passes
      // all three checks and then fails with ClassCastException.
      return new ListRowPodcastPlaylistBrowseBinding((RelativeLayout) rootView, playlistImageView,
          playlistSubtitleTextView, playlistTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
