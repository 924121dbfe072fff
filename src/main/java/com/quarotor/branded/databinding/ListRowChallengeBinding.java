/*
 * Wraps the list_row_challenge layout and exposes an arrow, a points label, a title label, and
 * lineupView, which is the root view itself rather than a child. bind checks the three children in
 * order, takes lineupView straight from the root, and builds the instance only when every lookup
 * has succeeded.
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

public final class ListRowChallengeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout lineupView;

  @NonNull
  public final BrandedTextView pointsTextView;

  @NonNull
  public final BrandedTextView titleTextView;

  private ListRowChallengeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout lineupView, @NonNull BrandedTextView pointsTextView,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.lineupView = lineupView;
    this.pointsTextView = pointsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the row root is returned. Manual attachment needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowChallengeBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // Check order: arrow, then pointsTextView, then titleTextView. A layout missing the last two
    // reports pointsTextView.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Cast after the arrow lookup but before the rest. If arrow is present and the root is not a
      // RelativeLayout, ClassCastException is thrown before the text views are checked.
      RelativeLayout lineupView = (RelativeLayout) rootView;

      id = R.id.pointsTextView;
      BrandedTextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again, so the first and third constructor arguments are the same object.
      return new ListRowChallengeBinding((RelativeLayout) rootView, arrow, lineupView,
          pointsTextView, titleTextView);
    }
    // id belongs to whichever lookup returned null. lineupView never sets id, because it is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
