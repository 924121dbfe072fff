/*
 * Holds typed references to the nine child views of the activity_alarm layout. The inflate
 * overloads create the tree from that layout, attach it to a parent on request, and delegate to
 * bind. bind looks up each child under the root and throws as soon as one is absent. Callers use
 * the fields directly and use getRoot for the whole tree.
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

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView artistTextView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout clockView;

  /**
   * lineView and shadowView are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final BrandedButton snoozeButton;

  @NonNull
  public final BrandedButton stopButton;

  @NonNull
  public final BrandedTextView timeTextView;

  @NonNull
  public final BrandedTextView trackTextView;

  /**
   * Private, so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView artistTextView, @NonNull RelativeLayout backgroundView,
      @NonNull RelativeLayout clockView, @NonNull View lineView, @NonNull View shadowView,
      @NonNull BrandedButton snoozeButton, @NonNull BrandedButton stopButton,
      @NonNull BrandedTextView timeTextView, @NonNull BrandedTextView trackTextView) {
    this.rootView = rootView;
    this.artistTextView = artistTextView;
    this.backgroundView = backgroundView;
    this.clockView = clockView;
    this.lineView = lineView;
    this.shadowView = shadowView;
    this.snoozeButton = snoozeButton;
    this.stopButton = stopButton;
    this.timeTextView = timeTextView;
    this.trackTextView = trackTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; when attachToParent is true the
    // root is added to parent just after.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so whichever check breaks out leaves id naming the
    // absent view. For example, if snoozeButton is missing, artistTextView through shadowView are
    // found and id becomes R.id.snoozeButton. The check then breaks, and the message reports that
    // ID while stopButton and the rest go unchecked.
    missingId: {
      id = R.id.artistTextView;
      BrandedTextView artistTextView = ViewBindings.findChildViewById(rootView, id);
      if (artistTextView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.clockView;
      RelativeLayout clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.snoozeButton;
      BrandedButton snoozeButton = ViewBindings.findChildViewById(rootView, id);
      if (snoozeButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      BrandedButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.trackTextView;
      BrandedTextView trackTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityAlarmBinding((RelativeLayout) rootView, artistTextView, backgroundView,
          clockView, lineView, shadowView, snoozeButton, stopButton, timeTextView, trackTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return, so bind never yields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
