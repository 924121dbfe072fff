/*
 * Binds the fragment_alerts layout to typed final fields: a FrameLayout container, a text view, a
 * StickyListHeadersListView and a SwipeRefreshLayout, all below a RelativeLayout root. The inflate
 * overloads inflate the layout and pass its root to bind, and bind also accepts a root inflated
 * elsewhere. bind resolves the four ids in order and returns a fully populated binding, or throws
 * a NullPointerException naming the first id it did not find.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as FrameLayout; the binding does not place any content in it.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final BrandedTextView emptyElement;

  /**
   * A list view from the stickylistheaders library, looked up like any framework view.
   */
  @NonNull
  public final StickyListHeadersListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAlertsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adView,
      @NonNull BrandedTextView emptyElement, @NonNull StickyListHeadersListView listView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyElement = emptyElement;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root that bind needs; parent supplies
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Order matters for reporting: if adView and listView are both missing, the exception names
      // adView.
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      BrandedTextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.listView;
      StickyListHeadersListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The resource id is swipe_refresh_layout while the field is swipeRefreshLayout, so a search
      // by the field name will not find this id in the layout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentAlertsBinding((RelativeLayout) rootView, adView, emptyElement, listView,
          swipeRefreshLayout);
    }
    // The message uses the full resource name, for example one ending in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
