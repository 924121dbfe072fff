/*
 * Binds the fragment_landing_coupons layout, whose RelativeLayout root must contain an
 * emptyElement text view and a sticky-header list view. inflate builds the tree and hands its root
 * to bind. bind finds both children by id, emptyElement first, and either returns them in one
 * object or throws a NullPointerException naming the first one missing.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FragmentLandingCouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView emptyElement;

  @NonNull
  public final StickyListHeadersListView listView;

  private FragmentLandingCouponsBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView emptyElement, @NonNull StickyListHeadersListView listView) {
    this.rootView = rootView;
    this.emptyElement = emptyElement;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself for bind, and attaching happens by hand
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyElement;
      BrandedTextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      // Reached only once emptyElement exists, so when both views are absent the message names
      // emptyElement.
      id = R.id.listView;
      StickyListHeadersListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentLandingCouponsBinding((RelativeLayout) rootView, emptyElement, listView);
    }
    // getResourceName turns the integer id into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
