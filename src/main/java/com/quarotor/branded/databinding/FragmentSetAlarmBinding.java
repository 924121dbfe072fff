/*
 * Gives typed access to the root and four required views of the fragment_set_alarm layout. inflate
 * produces the tree, and bind resolves the four views by id in a fixed order, throwing for the
 * first one absent.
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
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentSetAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as BrandedButton, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final BrandedButton cancelButton;

  @NonNull
  public final BrandedTextView headerTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BrandedButton saveButton;

  private FragmentSetAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton cancelButton, @NonNull BrandedTextView headerTextView,
      @NonNull ListView listView, @NonNull BrandedButton saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.headerTextView = headerTextView;
    this.listView = listView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so parent.addView is never reached on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_alarm, parent, false);
    // The view is added only after inflation, so the layout parameters derived from parent already
    // apply when it joins.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, which is what lets the throw below name the
    // failed view.
    missingId: {
      id = R.id.cancelButton;
      BrandedButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      BrandedTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      BrandedButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // All four lookups succeeded, so every constructor argument is non-null.
      return new FragmentSetAlarmBinding((RelativeLayout) rootView, cancelButton, headerTextView,
          listView, saveButton);
    }
    // Example: if saveButton alone is missing, id equals R.id.saveButton here, so its name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
