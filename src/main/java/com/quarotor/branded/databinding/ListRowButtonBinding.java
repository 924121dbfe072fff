/*
 * Wraps the list_row_button layout and exposes its button and a FrameLayout found by id. bind is
 * the only place an instance is built. It requires both children to be present and the root to be
 * a RelativeLayout before it returns.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;

public final class ListRowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton button;

  @NonNull
  public final FrameLayout buttonContainer;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ListRowButtonBinding(@NonNull RelativeLayout rootView, @NonNull BrandedButton button,
      @NonNull FrameLayout buttonContainer) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so the row root is what gets returned. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_row_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowButtonBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the error.
    int id;
    // button is looked up before buttonContainer, so a layout missing both reports button.
    missingId: {
      id = R.id.button;
      BrandedButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // rootView is cast only after both lookups have succeeded.
      return new ListRowButtonBinding((RelativeLayout) rootView, button, buttonContainer);
    }
    // id here is the id of the lookup that returned null, resolved to its resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
