/*
 * Binds the chat login layout: a RelativeLayout root holding three text inputs, a login button, a
 * title and a nested container. Both inflate overloads inflate the layout unattached, add it to
 * the parent only when asked, and then hand the root to bind. bind fetches the six children by id
 * in a fixed order and throws on the first one that is missing. Every public field is therefore
 * non-null on any instance returned.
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
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentChatLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cityEditText, nicknameEditText and phoneEditText share the BrandedEditText type, so they are
   * told apart only by field name and id.
   */
  @NonNull
  public final BrandedEditText cityEditText;

  @NonNull
  public final BrandedButton loginButton;

  /**
   * A nested container found by id, separate from the private root.
   */
  @NonNull
  public final RelativeLayout loginRelativeLayout;

  @NonNull
  public final BrandedEditText nicknameEditText;

  @NonNull
  public final BrandedEditText phoneEditText;

  @NonNull
  public final BrandedTextView titleTextView;

  private FragmentChatLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedEditText cityEditText, @NonNull BrandedButton loginButton,
      @NonNull RelativeLayout loginRelativeLayout, @NonNull BrandedEditText nicknameEditText,
      @NonNull BrandedEditText phoneEditText, @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.cityEditText = cityEditText;
    this.loginButton = loginButton;
    this.loginRelativeLayout = loginRelativeLayout;
    this.nicknameEditText = nicknameEditText;
    this.phoneEditText = phoneEditText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout attributes unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens below, so a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are absent: with nicknameEditText and
    // titleTextView both missing, the break happens at nicknameEditText and the title lookup never
    // runs.
    missingId: {
      id = R.id.cityEditText;
      BrandedEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      BrandedButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginRelativeLayout;
      RelativeLayout loginRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginRelativeLayout == null) {
        break missingId;
      }

      id = R.id.nicknameEditText;
      BrandedEditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      BrandedEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a precondition; a different root type throws
      // ClassCastException once all six children are found.
      return new FragmentChatLoginBinding((RelativeLayout) rootView, cityEditText, loginButton,
          loginRelativeLayout, nicknameEditText, phoneEditText, titleTextView);
    }
    // Only a break reaches this point, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
