/*
 * Wraps the list_row_alerts_setup layout and exposes two text views, two buttons and a
 * RelativeLayout child named settingsButtonView. This is the largest set of required children in
 * these rows. Both inflate overloads hand the inflated root to bind. bind checks the five children
 * in a fixed order, stops at the first one missing, and builds the instance around the root cast
 * to RelativeLayout only after all five are found.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowAlertsSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView messageTextView;

  @NonNull
  public final BrandedTextView myAlertsTextView;

  @NonNull
  public final BrandedButton settingsButton;

  @NonNull
  public final RelativeLayout settingsButtonView;

  @NonNull
  public final BrandedButton settingsNotNowButton;

  /**
   * Private, so an instance exists only after bind has confirmed all five children, which keeps
   * every public field non-null.
   */
  private ListRowAlertsSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView messageTextView, @NonNull BrandedTextView myAlertsTextView,
      @NonNull BrandedButton settingsButton, @NonNull RelativeLayout settingsButtonView,
      @NonNull BrandedButton settingsNotNowButton) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.myAlertsTextView = myAlertsTextView;
    this.settingsButton = settingsButton;
    this.settingsButtonView = settingsButtonView;
    this.settingsNotNowButton = settingsNotNowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not applied
    // until a container supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row root. If attachToParent is
    // true, addView attaches it afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_row_alerts_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertsSetupBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // Lookups run in this order: messageTextView, myAlertsTextView, settingsButton,
    // settingsButtonView, settingsNotNowButton. If only the last two are missing, the error names
    // settingsButtonView.
    missingId: {
      id = R.id.messageTextView;
      BrandedTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.myAlertsTextView;
      BrandedTextView myAlertsTextView = ViewBindings.findChildViewById(rootView, id);
      if (myAlertsTextView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      BrandedButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the assignment. A view with this id that is
      // not a RelativeLayout throws ClassCastException here instead of taking the missing-view
      // path.
      id = R.id.settingsButtonView;
      RelativeLayout settingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonView == null) {
        break missingId;
      }

      id = R.id.settingsNotNowButton;
      BrandedButton settingsNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotNowButton == null) {
        break missingId;
      }

      // This is the first point where rootView is cast. Reaching it means every child was found.
      return new ListRowAlertsSetupBinding((RelativeLayout) rootView, messageTextView,
          myAlertsTextView, settingsButton, settingsButtonView, settingsNotNowButton);
    }
    // id is the id of the lookup that broke out of the block. It is turned into a resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
