/*
 * Binds the list_row_radiopup_detail layout for a station row: arrow and station images, favorite
 * and news buttons, title and subtitle texts, and the root itself exposed as rowContainer. inflate
 * creates the hierarchy and passes its root to bind. bind fills six child fields by id and takes
 * rowContainer from the root without a lookup. The binding is built only when every looked-up
 * child is present; otherwise a NullPointerException names the first absent id.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowRadiopupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final BrandedButton newsButton;

  /**
   * The same object as rootView and getRoot(), assigned in bind from the root rather than found by
   * id.
   */
  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final ImageView stationImageView;

  @NonNull
  public final BrandedTextView subTitleTextView;

  @NonNull
  public final BrandedTextView titleTextView;

  /**
   * Two ImageView, two RelativeLayout and two BrandedTextView parameters appear here, so any swap
   * between same-typed arguments compiles and silently misroutes views.
   */
  private ListRowRadiopupDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageButton favoriteButton, @NonNull BrandedButton newsButton,
      @NonNull RelativeLayout rowContainer, @NonNull ImageView stationImageView,
      @NonNull BrandedTextView subTitleTextView, @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.favoriteButton = favoriteButton;
    this.newsButton = newsButton;
    this.rowContainer = rowContainer;
    this.stationImageView = stationImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowRadiopupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowRadiopupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the parent is added to only when attachToParent is true, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.list_row_radiopup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowRadiopupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.newsButton;
      BrandedButton newsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout passes the
      // arrow, favoriteButton and newsButton checks and then throws ClassCastException, and id is
      // not used on that path.
      RelativeLayout rowContainer = (RelativeLayout) rootView;

      id = R.id.stationImageView;
      // Because the rowContainer step does not touch id, a missing station image reports
      // R.id.stationImageView, not anything left over from the root.
      ImageView stationImageView = ViewBindings.findChildViewById(rootView, id);
      if (stationImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      BrandedTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListRowRadiopupDetailBinding((RelativeLayout) rootView, arrow, favoriteButton,
          newsButton, rowContainer, stationImageView, subTitleTextView, titleTextView);
    }
    // For example, if arrow, favoriteButton and newsButton are found but subTitleTextView is not,
    // id is R.id.subTitleTextView, and the message ends with id/subTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
