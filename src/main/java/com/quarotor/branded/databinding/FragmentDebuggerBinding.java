/*
 * Binds the debugger layout: a RelativeLayout root with one text field and four buttons for
 * clearing, copying, emailing and exiting. inflate inflates the layout unattached, optionally adds
 * it to the parent, and calls bind on the root. bind looks up the five ids in order and either
 * returns a binding whose fields are all non-null or throws naming the first id not found.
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
import com.quarotor.branded.model.BrandedEditText;

public final class FragmentDebuggerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * clearButton, copyButton, emailButton and exitButton share one type and differ only by id.
   */
  @NonNull
  public final BrandedButton clearButton;

  @NonNull
  public final BrandedButton copyButton;

  /**
   * The only non-button child bound here; a view of another type under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final BrandedEditText debugEditText;

  @NonNull
  public final BrandedButton emailButton;

  @NonNull
  public final BrandedButton exitButton;

  private FragmentDebuggerBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton clearButton, @NonNull BrandedButton copyButton,
      @NonNull BrandedEditText debugEditText, @NonNull BrandedButton emailButton,
      @NonNull BrandedButton exitButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.copyButton = copyButton;
    this.debugEditText = debugEditText;
    this.emailButton = emailButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebuggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; addView below does any attaching, and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebuggerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks here with id unchanged; if copyButton and exitButton are both
    // missing, only copyButton is named and the later lookups do not run.
    missingId: {
      id = R.id.clearButton;
      BrandedButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      BrandedButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.debugEditText;
      BrandedEditText debugEditText = ViewBindings.findChildViewById(rootView, id);
      if (debugEditText == null) {
        break missingId;
      }

      id = R.id.emailButton;
      BrandedButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      BrandedButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root; any other root throws ClassCastException after
      // all five lookups.
      return new FragmentDebuggerBinding((RelativeLayout) rootView, clearButton, copyButton,
          debugEditText, emailButton, exitButton);
    }
    // getResourceName turns the failing numeric id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
