/*
 * Binds the scavenger_hunt_challenges layout, whose views include a list, a map area, a progress
 * bar, a pull-to-refresh container, a header and winners-bracket views. inflate creates the root
 * and passes it to bind. bind checks twelve child ids in field order and takes the layout field
 * from the root itself instead of from a lookup. A binding is built only when every check passes;
 * otherwise the resource name of the first missing id is thrown in a NullPointerException.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

/**
 * View binding for {@link R.layout#scavenger_hunt_challenges}.
 */
public final class ScavengerHuntChallengesBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; the layout field points at the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton displayModeButton;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageButton infoButton;

  /**
   * Not found by id: bind assigns the cast root here, so layout and rootView are always the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final BrandedTextView markerLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Type comes from the AndroidX swiperefreshlayout library; it is looked up by
   * R.id.swipe_refresh_layout, a snake-case id that differs from the field name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Typed as a TextSwitcher, not a text view, even though its id and name end in TextView.
   */
  @NonNull
  public final TextSwitcher winnersBracketTextView;

  @NonNull
  public final RelativeLayout winnersBracketView;

  /**
   * Private: only bind calls it, after all twelve lookups succeed, so every public field is
   * non-null; the arguments are stored as given.
   */
  private ScavengerHuntChallengesBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton displayModeButton, @NonNull RelativeLayout headerView,
      @NonNull ImageButton infoButton, @NonNull RelativeLayout layout, @NonNull ListView listView,
      @NonNull RelativeLayout map, @NonNull FrameLayout mapContainer,
      @NonNull BrandedTextView markerLabel, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BrandedTextView titleTextView,
      @NonNull TextSwitcher winnersBracketTextView, @NonNull RelativeLayout winnersBracketView) {
    this.rootView = rootView;
    this.displayModeButton = displayModeButton;
    this.headerView = headerView;
    this.infoButton = infoButton;
    this.layout = layout;
    this.listView = listView;
    this.map = map;
    this.mapContainer = mapContainer;
    this.markerLabel = markerLabel;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.winnersBracketTextView = winnersBracketTextView;
    this.winnersBracketView = winnersBracketView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root, not the parent, is returned and passed to
    // bind; when attachToParent is true the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scavenger_hunt_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntChallengesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.displayModeButton;
      BrandedButton displayModeButton = ViewBindings.findChildViewById(rootView, id);
      if (displayModeButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // No lookup: the root itself becomes layout. A root that is not a RelativeLayout fails here
      // with ClassCastException, not through the missing-id message.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.map;
      RelativeLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.markerLabel;
      BrandedTextView markerLabel = ViewBindings.findChildViewById(rootView, id);
      if (markerLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.winnersBracketTextView;
      TextSwitcher winnersBracketTextView = ViewBindings.findChildViewById(rootView, id);
      if (winnersBracketTextView == null) {
        break missingId;
      }

      id = R.id.winnersBracketView;
      RelativeLayout winnersBracketView = ViewBindings.findChildViewById(rootView, id);
      if (winnersBracketView == null) {
        break missingId;
      }

      // Reached only when every check passed; rootView and layout are passed as the same object.
      return new ScavengerHuntChallengesBinding((RelativeLayout) rootView, displayModeButton,
          headerView, infoButton, layout, listView, map, mapContainer, markerLabel, progressBar,
          swipeRefreshLayout, titleTextView, winnersBracketTextView, winnersBracketView);
    }
    // Example: if progressBar and titleTextView are both absent, progressBar is checked first, so
    // id holds R.id.progressBar and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
