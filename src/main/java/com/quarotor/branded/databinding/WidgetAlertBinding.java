/*
 * Binds the widget_alert layout, a RelativeLayout root holding an arrow text view and a branded
 * text view. bind stores the root twice, as rootView and as alertContainer, so both fields refer
 * to one view. Both inflate overloads end in bind.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class WidgetAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertArrowTextView;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout alertContainer;

  @NonNull
  public final BrandedTextView alertTextView;

  private WidgetAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertArrowTextView, @NonNull RelativeLayout alertContainer,
      @NonNull BrandedTextView alertTextView) {
    this.rootView = rootView;
    this.alertArrowTextView = alertArrowTextView;
    this.alertContainer = alertContainer;
    this.alertTextView = alertTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAlertBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.alertArrowTextView;
      TextView alertArrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertArrowTextView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before alertTextView is checked.
      RelativeLayout alertContainer = (RelativeLayout) rootView;

      id = R.id.alertTextView;
      BrandedTextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      return new WidgetAlertBinding((RelativeLayout) rootView, alertArrowTextView, alertContainer,
          alertTextView);
    }
    // Reached only via a break, with id holding either alertArrowTextView or alertTextView,
    // whichever was searched first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
