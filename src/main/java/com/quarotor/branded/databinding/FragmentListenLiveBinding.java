/*
 * Binds the fragment_listen_live layout to twenty-four typed view references plus its
 * RelativeLayout root. inflate builds the view tree without attaching it, optionally adds it to
 * the given parent, and passes the root to bind. bind looks up each child by id in alphabetical
 * order of the id names, keeping the current id in one local so the first missing view can be
 * named in a NullPointerException. When all are found, bind passes them positionally to the
 * private constructor, and the instance then holds that fixed set of views and no other state.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentListenLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton adFreeButton;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final BrandedTextView artistTextView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final SeekBar chromecastSeekBar;

  @NonNull
  public final WebView companionAdWebView;

  @NonNull
  public final RelativeLayout controlsView;

  /**
   * Filled from R.id.media_route_button, so the layout id does not follow the field name; renaming
   * one does not rename the other.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageView menuBackground;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton recentlyPlayedButton;

  @NonNull
  public final BrandedButton reportIssueButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView spacerTextView;

  @NonNull
  public final ImageView stationImageView;

  @NonNull
  public final BrandedTextView trackTextView;

  @NonNull
  public final ImageView volumeDownImageView;

  @NonNull
  public final ImageView volumeUpImageView;

  /**
   * Arguments are matched by position, not by name, and many share a type: six ImageButton, four
   * ImageView, two RelativeLayout counting the root, and two each of SeekBar, FrameLayout,
   * LinearLayout, BrandedButton and BrandedTextView. Swapping two of the same type in bind would
   * still compile but bind the wrong views.
   */
  private FragmentListenLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton adFreeButton, @NonNull FrameLayout adView,
      @NonNull BrandedTextView artistTextView, @NonNull LinearLayout bottomView,
      @NonNull LinearLayout buttonView, @NonNull ImageButton callButton,
      @NonNull ImageButton chatButton, @NonNull SeekBar chromecastSeekBar,
      @NonNull WebView companionAdWebView, @NonNull RelativeLayout controlsView,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ImageView menuBackground,
      @NonNull ImageButton menuButton, @NonNull FrameLayout overlayView,
      @NonNull ImageButton playPauseButton, @NonNull ImageButton recentlyPlayedButton,
      @NonNull BrandedButton reportIssueButton, @NonNull SeekBar seekBar,
      @NonNull ImageButton shareButton, @NonNull TextView spacerTextView,
      @NonNull ImageView stationImageView, @NonNull BrandedTextView trackTextView,
      @NonNull ImageView volumeDownImageView, @NonNull ImageView volumeUpImageView) {
    // Each assignment stores the reference exactly as given, with no further checks, because bind
    // has already rejected every null.
    this.rootView = rootView;
    this.adFreeButton = adFreeButton;
    this.adView = adView;
    this.artistTextView = artistTextView;
    this.bottomView = bottomView;
    this.buttonView = buttonView;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.chromecastSeekBar = chromecastSeekBar;
    this.companionAdWebView = companionAdWebView;
    this.controlsView = controlsView;
    this.mediaRouteButton = mediaRouteButton;
    this.menuBackground = menuBackground;
    this.menuButton = menuButton;
    this.overlayView = overlayView;
    this.playPauseButton = playPauseButton;
    this.recentlyPlayedButton = recentlyPlayedButton;
    this.reportIssueButton = reportIssueButton;
    this.seekBar = seekBar;
    this.shareButton = shareButton;
    this.spacerTextView = spacerTextView;
    this.stationImageView = stationImageView;
    this.trackTextView = trackTextView;
    this.volumeDownImageView = volumeDownImageView;
    this.volumeUpImageView = volumeUpImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout handed to the constructor, which is the inflated layout root,
    // never the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentListenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is returned detached, and its root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns the layout's own root instead
    // of parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_listen_live, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, where parent must not be null or the addView
      // call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id names, so the message reports the earliest missing
      // id in that order. For example, with both chatButton and volumeUpImageView absent, it names
      // chatButton and never reaches the later checks.
      id = R.id.adFreeButton;
      // findChildViewById has a generic return, so if a view of some other class carries this id,
      // the assignment to the typed local throws ClassCastException rather than reaching the
      // missing-view path.
      BrandedButton adFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeButton == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.artistTextView;
      BrandedTextView artistTextView = ViewBindings.findChildViewById(rootView, id);
      if (artistTextView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonView;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chromecastSeekBar;
      SeekBar chromecastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (chromecastSeekBar == null) {
        break missingId;
      }

      id = R.id.companionAdWebView;
      WebView companionAdWebView = ViewBindings.findChildViewById(rootView, id);
      if (companionAdWebView == null) {
        break missingId;
      }

      id = R.id.controlsView;
      RelativeLayout controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      // This lookup sits between controlsView and menuBackground because the order follows id
      // names, and media_route_button sorts before menuBackground.
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.menuBackground;
      ImageView menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.overlayView;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.recentlyPlayedButton;
      ImageButton recentlyPlayedButton = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlayedButton == null) {
        break missingId;
      }

      id = R.id.reportIssueButton;
      BrandedButton reportIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.spacerTextView;
      TextView spacerTextView = ViewBindings.findChildViewById(rootView, id);
      if (spacerTextView == null) {
        break missingId;
      }

      id = R.id.stationImageView;
      ImageView stationImageView = ViewBindings.findChildViewById(rootView, id);
      if (stationImageView == null) {
        break missingId;
      }

      id = R.id.trackTextView;
      BrandedTextView trackTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTextView == null) {
        break missingId;
      }

      id = R.id.volumeDownImageView;
      ImageView volumeDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (volumeDownImageView == null) {
        break missingId;
      }

      id = R.id.volumeUpImageView;
      ImageView volumeUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (volumeUpImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. It runs only after all
      // twenty-four lookups succeed, so a wrong root type surfaces as ClassCastException, never as
      // the missing-view error.
      return new FragmentListenLiveBinding((RelativeLayout) rootView, adFreeButton, adView,
          artistTextView, bottomView, buttonView, callButton, chatButton, chromecastSeekBar,
          companionAdWebView, controlsView, mediaRouteButton, menuBackground, menuButton,
          overlayView, playPauseButton, recentlyPlayedButton, reportIssueButton, seekBar,
          shareButton, spacerTextView, stationImageView, trackTextView, volumeDownImageView,
          volumeUpImageView);
    }
    // getResourceName turns the stored integer into its package:type/entry name so that the
    // exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
