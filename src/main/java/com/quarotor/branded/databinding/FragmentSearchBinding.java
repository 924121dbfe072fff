/*
 * Gives typed access to the views of the fragment_search layout. Either inflate overload inflates
 * that layout and passes its root to bind. bind looks up each required descendant by id and
 * throws, naming the first one absent. Otherwise it stores them all in final fields, so an
 * instance always reflects one complete view tree.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout anchoredUnitView;

  @NonNull
  public final TextView emptyElement;

  @NonNull
  public final ListView listView;

  /**
   * The layout root itself, the same object as rootView, so it is never a looked-up descendant.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final BrandedButton orderByDateButton;

  @NonNull
  public final BrandedButton orderByRelevanceButton;

  @NonNull
  public final BrandedEditText searchView;

  @NonNull
  public final RelativeLayout searchViewContainer;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout anchoredUnitView, @NonNull TextView emptyElement,
      @NonNull ListView listView, @NonNull RelativeLayout mainView,
      @NonNull BrandedButton orderByDateButton, @NonNull BrandedButton orderByRelevanceButton,
      @NonNull BrandedEditText searchView, @NonNull RelativeLayout searchViewContainer) {
    this.rootView = rootView;
    this.anchoredUnitView = anchoredUnitView;
    this.emptyElement = emptyElement;
    this.listView = listView;
    this.mainView = mainView;
    this.orderByDateButton = orderByDateButton;
    this.orderByRelevanceButton = orderByRelevanceButton;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so parent here only supplies layout parameters.
    // Passing attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still naming
    // the view that was absent. The code after the block runs only through a break, since the
    // block ends in a return.
    missingId: {
      id = R.id.anchoredUnitView;
      FrameLayout anchoredUnitView = ViewBindings.findChildViewById(rootView, id);
      if (anchoredUnitView == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      TextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is taken by cast instead. A
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining ids
      // are checked.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.orderByDateButton;
      BrandedButton orderByDateButton = ViewBindings.findChildViewById(rootView, id);
      if (orderByDateButton == null) {
        break missingId;
      }

      id = R.id.orderByRelevanceButton;
      BrandedButton orderByRelevanceButton = ViewBindings.findChildViewById(rootView, id);
      if (orderByRelevanceButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      BrandedEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewContainer;
      RelativeLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      return new FragmentSearchBinding((RelativeLayout) rootView, anchoredUnitView, emptyElement,
          listView, mainView, orderByDateButton, orderByRelevanceButton, searchView,
          searchViewContainer);
    }
    // getResourceName gives the package:type/entry form. So if only orderByDateButton is absent,
    // the message ends with :id/orderByDateButton after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
