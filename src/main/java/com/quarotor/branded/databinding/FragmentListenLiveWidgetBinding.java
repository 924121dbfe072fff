/*
 * Binds the fragment_listen_live_widget layout, whose RelativeLayout root also fills the
 * listenLiveWidgetView field. inflate builds the tree and passes the root to bind. bind finds
 * containerView, listenNowButton, onAirTextView and playImageView by id and throws a
 * NullPointerException naming the first one missing.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentListenLiveWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View containerView;

  /**
   * Holds the root itself rather than a searched child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout listenLiveWidgetView;

  @NonNull
  public final BrandedButton listenNowButton;

  @NonNull
  public final BrandedTextView onAirTextView;

  @NonNull
  public final ImageView playImageView;

  private FragmentListenLiveWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull View containerView, @NonNull RelativeLayout listenLiveWidgetView,
      @NonNull BrandedButton listenNowButton, @NonNull BrandedTextView onAirTextView,
      @NonNull ImageView playImageView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.listenLiveWidgetView = listenLiveWidgetView;
    this.listenNowButton = listenNowButton;
    this.onAirTextView = onAirTextView;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenLiveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenLiveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root, not parent, so bind receives the right
    // view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_listen_live_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenLiveWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerView;
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The root is cast here instead of looked up. A root of another type therefore throws
      // ClassCastException after containerView is found but before the remaining three lookups.
      RelativeLayout listenLiveWidgetView = (RelativeLayout) rootView;

      id = R.id.listenNowButton;
      BrandedButton listenNowButton = ViewBindings.findChildViewById(rootView, id);
      if (listenNowButton == null) {
        break missingId;
      }

      id = R.id.onAirTextView;
      BrandedTextView onAirTextView = ViewBindings.findChildViewById(rootView, id);
      if (onAirTextView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listenLiveWidgetView.
      return new FragmentListenLiveWidgetBinding((RelativeLayout) rootView, containerView,
          listenLiveWidgetView, listenNowButton, onAirTextView, playImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
