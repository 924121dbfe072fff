/*
 * Binds the list_row_recently_played layout for a played-track row: an art image, a CardView field
 * named artImageViewContainer, song and played-at texts, and a buy text. inflate builds the
 * hierarchy and hands its root to bind. bind looks up the five children in a fixed order and
 * returns the binding when all are found. Otherwise it throws NullPointerException with the
 * resource name of the first missing id.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowRecentlyPlayedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artImageView;

  /**
   * Found by its own id. bind checks only that this view and artImageView both exist under the
   * root, not that one contains the other.
   */
  @NonNull
  public final CardView artImageViewContainer;

  @NonNull
  public final BrandedTextView buyTextView;

  @NonNull
  public final BrandedTextView playedAtTextView;

  @NonNull
  public final BrandedTextView songTextView;

  private ListRowRecentlyPlayedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artImageView, @NonNull CardView artImageViewContainer,
      @NonNull BrandedTextView buyTextView, @NonNull BrandedTextView playedAtTextView,
      @NonNull BrandedTextView songTextView) {
    this.rootView = rootView;
    this.artImageView = artImageView;
    this.artImageViewContainer = artImageViewContainer;
    this.buyTextView = buyTextView;
    this.playedAtTextView = playedAtTextView;
    this.songTextView = songTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens below only when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowRecentlyPlayedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.artImageView;
      ImageView artImageView = ViewBindings.findChildViewById(rootView, id);
      if (artImageView == null) {
        break missingId;
      }

      id = R.id.artImageViewContainer;
      // The generic result is cast to the androidx CardView here, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      CardView artImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (artImageViewContainer == null) {
        break missingId;
      }

      id = R.id.buyTextView;
      BrandedTextView buyTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyTextView == null) {
        break missingId;
      }

      id = R.id.playedAtTextView;
      BrandedTextView playedAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (playedAtTextView == null) {
        break missingId;
      }

      id = R.id.songTextView;
      BrandedTextView songTextView = ViewBindings.findChildViewById(rootView, id);
      if (songTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast can still fail with
      // ClassCastException if the root is not a RelativeLayout.
      return new ListRowRecentlyPlayedBinding((RelativeLayout) rootView, artImageView,
          artImageViewContainer, buyTextView, playedAtTextView, songTextView);
    }
    // For example, if artImageView and artImageViewContainer are found but buyTextView is missing,
    // id is R.id.buyTextView and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
