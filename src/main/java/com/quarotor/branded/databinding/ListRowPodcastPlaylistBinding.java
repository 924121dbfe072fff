/*
 * Binds the list_row_podcast_playlist layout to typed fields for one playlist row: title,
 * description, date, duration and current-time texts, two progress bars, a download button, a
 * details button and a playing-animation image. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * reaches the private constructor only after all ten child lookups succeed. A missing child ends
 * in a NullPointerException that names its id.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowPodcastPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind assigns the root itself here rather than searching for a child,
   * so a change to this view's background or padding changes the whole row returned by getRoot().
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final BrandedTextView currentTimeTextView;

  @NonNull
  public final BrandedTextView dateTextView;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final BrandedButton detailsButton;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final BrandedTextView durationTextView;

  @NonNull
  public final ImageView playingAnimationImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Private, so instances come only from bind, after each argument has been checked. Several
   * parameters share a type, so swapping two of them here or at the call in bind would still
   * compile but would wire the wrong views.
   */
  private ListRowPodcastPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull BrandedTextView currentTimeTextView,
      @NonNull BrandedTextView dateTextView, @NonNull BrandedTextView descriptionTextView,
      @NonNull BrandedButton detailsButton, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar downloadProgressBar, @NonNull BrandedTextView durationTextView,
      @NonNull ImageView playingAnimationImageView, @NonNull ProgressBar progressBar,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.currentTimeTextView = currentTimeTextView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.detailsButton = detailsButton;
    this.downloadButton = downloadButton;
    this.downloadProgressBar = downloadProgressBar;
    this.durationTextView = durationTextView;
    this.playingAnimationImageView = playingAnimationImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; whoever adds
    // getRoot() to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the root's layout params,
    // and attaching happens on the next line when asked. Passing attachToParent true with a null
    // parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.list_row_podcast_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPodcastPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.currentTimeTextView;
      // findChildViewById returns a generic type, so the cast to BrandedTextView happens at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // breaking out.
      BrandedTextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        // Leaves the labeled block with id still holding R.id.currentTimeTextView, which skips
        // every later lookup and the return.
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

      id = R.id.detailsButton;
      BrandedButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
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

      id = R.id.durationTextView;
      BrandedTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.playingAnimationImageView;
      ImageView playingAnimationImageView = ViewBindings.findChildViewById(rootView, id);
      if (playingAnimationImageView == null) {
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

      return new ListRowPodcastPlaylistBinding((RelativeLayout) rootView, backgroundView,
          currentTimeTextView, dateTextView, descriptionTextView, detailsButton, downloadButton,
          downloadProgressBar, durationTextView, playingAnimationImageView, progressBar,
          titleTextView);
    }
    // Only the first missing id in lookup order is reported. For example, if both dateTextView and
    // titleTextView are absent, id is R.id.dateTextView, and the message ends with id/dateTextView
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
