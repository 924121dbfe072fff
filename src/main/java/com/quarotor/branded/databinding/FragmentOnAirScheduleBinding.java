/*
 * Binds the fragment_on_air_schedule layout: a RelativeLayout root holding back and forward image
 * buttons, seven day buttons, a HorizontalScrollView, a ListView with an emptyElement text view, a
 * subNavView layout and a listenLiveView frame. inflate builds the tree and passes its root to
 * bind. bind looks up fourteen children by id, in alphabetical order of the id names, and throws a
 * NullPointerException naming the first missing one. When all are present, the views go
 * positionally into the private constructor and are then exposed as public final fields.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentOnAirScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BrandedTextView emptyElement;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final BrandedButton fridayButton;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout listenLiveView;

  @NonNull
  public final BrandedButton mondayButton;

  @NonNull
  public final BrandedButton saturdayButton;

  /**
   * A RelativeLayout child found by id; it is a separate reference from the private root even
   * though both share the type.
   */
  @NonNull
  public final RelativeLayout subNavView;

  @NonNull
  public final BrandedButton sundayButton;

  @NonNull
  public final BrandedButton thursdayButton;

  @NonNull
  public final BrandedButton tuesdayButton;

  @NonNull
  public final BrandedButton wednesdayButton;

  /**
   * Seven parameters are BrandedButton and two are ImageButton, all matched by position. Swapping
   * two day arguments in bind would still compile but wire each field to the wrong day's button.
   */
  private FragmentOnAirScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull BrandedTextView emptyElement,
      @NonNull ImageButton forwardButton, @NonNull BrandedButton fridayButton,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ListView listView,
      @NonNull FrameLayout listenLiveView, @NonNull BrandedButton mondayButton,
      @NonNull BrandedButton saturdayButton, @NonNull RelativeLayout subNavView,
      @NonNull BrandedButton sundayButton, @NonNull BrandedButton thursdayButton,
      @NonNull BrandedButton tuesdayButton, @NonNull BrandedButton wednesdayButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyElement = emptyElement;
    this.forwardButton = forwardButton;
    this.fridayButton = fridayButton;
    this.horizontalScrollView = horizontalScrollView;
    this.listView = listView;
    this.listenLiveView = listenLiveView;
    this.mondayButton = mondayButton;
    this.saturdayButton = saturdayButton;
    this.subNavView = subNavView;
    this.sundayButton = sundayButton;
    this.thursdayButton = thursdayButton;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnAirScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnAirScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root rather than parent, as bind requires. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_air_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnAirScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order follows id names, not weekday order. If both mondayButton and fridayButton
      // are missing, the message names fridayButton, because it is checked fourth and mondayButton
      // eighth.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyElement;
      BrandedTextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.fridayButton;
      BrandedButton fridayButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      // HorizontalScrollView holds a single direct child, but bind only checks that a view with
      // this id exists with this type. The day buttons are searched from rootView, not from inside
      // this view.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      id = R.id.mondayButton;
      BrandedButton mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      id = R.id.saturdayButton;
      BrandedButton saturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      id = R.id.subNavView;
      RelativeLayout subNavView = ViewBindings.findChildViewById(rootView, id);
      if (subNavView == null) {
        break missingId;
      }

      id = R.id.sundayButton;
      BrandedButton sundayButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.thursdayButton;
      BrandedButton thursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.tuesdayButton;
      BrandedButton tuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wednesdayButton;
      BrandedButton wednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after all fourteen lookups succeed, so
      // a wrong root type appears as ClassCastException.
      return new FragmentOnAirScheduleBinding((RelativeLayout) rootView, backButton, emptyElement,
          forwardButton, fridayButton, horizontalScrollView, listView, listenLiveView, mondayButton,
          saturdayButton, subNavView, sundayButton, thursdayButton, tuesdayButton, wednesdayButton);
    }
    // Here id holds the last value assigned before the break, which is the missing view;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
