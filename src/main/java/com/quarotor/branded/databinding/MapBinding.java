/*
 * Binds the map layout, a RelativeLayout root holding a map web view, a list view and a marker
 * label. It also holds compass and full-screen image buttons, plus live and graphic map buttons,
 * each with its own frame container. inflate builds the tree, and bind resolves the eleven
 * children one after another, stopping at the first absent one. The resulting holder keeps every
 * child in a public final field, so callers reach the map, the list and the buttons directly
 * instead of searching by id. Nothing here loads content or handles clicks.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.webview.ExtendedWebView;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final ImageButton compassButton;

  @NonNull
  public final ExtendedWebView detailMapView;

  @NonNull
  public final RelativeLayout festivalMap;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final BrandedButton graphicMapButton;

  @NonNull
  public final FrameLayout graphicMapButtonContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BrandedButton liveMapButton;

  @NonNull
  public final FrameLayout liveMapButtonContainer;

  @NonNull
  public final BrandedTextView markerLabel;

  private MapBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonView,
      @NonNull ImageButton compassButton, @NonNull ExtendedWebView detailMapView,
      @NonNull RelativeLayout festivalMap, @NonNull ImageButton fullScreenButton,
      @NonNull BrandedButton graphicMapButton, @NonNull FrameLayout graphicMapButtonContainer,
      @NonNull ListView listView, @NonNull BrandedButton liveMapButton,
      @NonNull FrameLayout liveMapButtonContainer, @NonNull BrandedTextView markerLabel) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.compassButton = compassButton;
    this.detailMapView = detailMapView;
    this.festivalMap = festivalMap;
    this.fullScreenButton = fullScreenButton;
    this.graphicMapButton = graphicMapButton;
    this.graphicMapButtonContainer = graphicMapButtonContainer;
    this.listView = listView;
    this.liveMapButton = liveMapButton;
    this.liveMapButtonContainer = liveMapButtonContainer;
    this.markerLabel = markerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent for layout params but never attached by the inflater; the
    // flag below decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // All eleven lookups share one labelled block, and each sets id before searching, so a break
    // carries the failing view's id. For example, a layout lacking compassButton stops at the
    // second check, and the later ids are never searched.
    missingId: {
      id = R.id.buttonView;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.compassButton;
      ImageButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      // ExtendedWebView is a project type; the found view must be that class or a subclass for
      // this assignment to succeed.
      id = R.id.detailMapView;
      ExtendedWebView detailMapView = ViewBindings.findChildViewById(rootView, id);
      if (detailMapView == null) {
        break missingId;
      }

      // This is the only snake_case id in the layout; renaming it in the layout means changing
      // R.id.festival_map here, while the field keeps the name festivalMap.
      id = R.id.festival_map;
      RelativeLayout festivalMap = ViewBindings.findChildViewById(rootView, id);
      if (festivalMap == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.graphicMapButton;
      BrandedButton graphicMapButton = ViewBindings.findChildViewById(rootView, id);
      if (graphicMapButton == null) {
        break missingId;
      }

      id = R.id.graphicMapButtonContainer;
      FrameLayout graphicMapButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphicMapButtonContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.liveMapButton;
      BrandedButton liveMapButton = ViewBindings.findChildViewById(rootView, id);
      if (liveMapButton == null) {
        break missingId;
      }

      id = R.id.liveMapButtonContainer;
      FrameLayout liveMapButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveMapButtonContainer == null) {
        break missingId;
      }

      id = R.id.markerLabel;
      BrandedTextView markerLabel = ViewBindings.findChildViewById(rootView, id);
      if (markerLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments share a
      // type (two ImageButtons, two BrandedButtons, two FrameLayouts), so swapping a pair would
      // compile and bind the wrong views.
      return new MapBinding((RelativeLayout) rootView, buttonView, compassButton, detailMapView,
          festivalMap, fullScreenButton, graphicMapButton, graphicMapButtonContainer, listView,
          liveMapButton, liveMapButtonContainer, markerLabel);
    }
    // This step is reached only through a break, never after the return above; the resource name
    // has the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
