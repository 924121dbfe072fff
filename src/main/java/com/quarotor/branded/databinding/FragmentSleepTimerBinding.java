/*
 * Gives typed access to the root and six required views of the fragment_sleep_timer layout. bind
 * finds each view by id below the root and throws for the first one not found. Otherwise it
 * returns a binding whose fields never need null checks. Both inflate overloads end in bind.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentSleepTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind without a cast failure.
   */
  @NonNull
  public final View borderView;

  /**
   * A SwitchCompat from AppCompat. A platform Switch with this id would fail the assignment in
   * bind, since the two classes are unrelated.
   */
  @NonNull
  public final SwitchCompat enabledSwitch;

  /**
   * A descendant RelativeLayout, distinct from the root, which bind finds by id rather than by
   * cast.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final BrandedTextView instructionsTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BrandedTextView timeTextView;

  private FragmentSleepTimerBinding(@NonNull RelativeLayout rootView, @NonNull View borderView,
      @NonNull SwitchCompat enabledSwitch, @NonNull RelativeLayout headerView,
      @NonNull BrandedTextView instructionsTextView, @NonNull ListView listView,
      @NonNull BrandedTextView timeTextView) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.enabledSwitch = enabledSwitch;
    this.headerView = headerView;
    this.instructionsTextView = instructionsTextView;
    this.listView = listView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order; the first null breaks out with id intact.
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      BrandedTextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a missing view is reported before a
      // wrong root type.
      return new FragmentSleepTimerBinding((RelativeLayout) rootView, borderView, enabledSwitch,
          headerView, instructionsTextView, listView, timeTextView);
    }
    // Turns the numeric id into its resource name for a readable message. The thrown type is
    // NullPointerException whichever view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
