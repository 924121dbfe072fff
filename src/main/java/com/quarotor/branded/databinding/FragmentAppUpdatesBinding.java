/*
 * Binds the fragment_app_updates layout, a RelativeLayout root with a button and a list view, to
 * typed final fields. The inflate overloads inflate the layout and hand its root to bind. bind can
 * also take a root inflated elsewhere. bind checks the button and then the list, and throws a
 * NullPointerException naming the first of the two it cannot find.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;

public final class FragmentAppUpdatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton checkForUpdatesButton;

  @NonNull
  public final ListView listView;

  private FragmentAppUpdatesBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton checkForUpdatesButton, @NonNull ListView listView) {
    this.rootView = rootView;
    this.checkForUpdatesButton = checkForUpdatesButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than the parent. That root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_app_updates, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdatesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Checked before the list, so if both are missing, the exception names
      // checkForUpdatesButton.
      id = R.id.checkForUpdatesButton;
      BrandedButton checkForUpdatesButton = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdatesButton == null) {
        break missingId;
      }

      // Other layouts also use R.id.listView. The lookup searches only below this root, so it
      // finds this layout's list.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentAppUpdatesBinding((RelativeLayout) rootView, checkForUpdatesButton,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
