/*
 * Binds the views of the fragment_account_create layout to typed final fields: its text inputs,
 * its buttons, a toggle with its label texts, and two nested RelativeLayout containers. A caller
 * either inflates the layout through an inflate overload or passes an already inflated root to
 * bind, and both paths end in bind. bind resolves every id in a fixed order, then builds the
 * binding or throws a NullPointerException naming the first absent view. The root RelativeLayout
 * is private and is exposed only through getRoot.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;
import com.quarotor.branded.model.BrandedTextView;

/**
 * bind resolves all twelve child fields before the private constructor runs, so none of them is
 * null on a built instance.
 */
public final class FragmentAccountCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView accountHeaderTextView;

  @NonNull
  public final BrandedEditText confirmPasswordEditText;

  @NonNull
  public final BrandedButton createAccountButton;

  /**
   * This container is found by id below the root, so it is a different object from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout createRelativeLayout;

  @NonNull
  public final BrandedTextView emailUpdatesDescriptionTextView;

  @NonNull
  public final RelativeLayout emailUpdatesRelativeLayout;

  @NonNull
  public final BrandedTextView emailUpdatesTextView;

  /**
   * This is a plain ToggleButton, unlike the Branded types around it, so its checked state is read
   * through the standard CompoundButton methods.
   */
  @NonNull
  public final ToggleButton emailUpdatesToggleButton;

  @NonNull
  public final BrandedButton loginButton;

  @NonNull
  public final BrandedEditText passwordEditText;

  @NonNull
  public final BrandedButton termsPrivacyButton;

  @NonNull
  public final BrandedEditText userEditText;

  /**
   * Receives views that bind has already resolved and performs no checks of its own.
   */
  private FragmentAccountCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView accountHeaderTextView,
      @NonNull BrandedEditText confirmPasswordEditText,
      @NonNull BrandedButton createAccountButton,
      @NonNull RelativeLayout createRelativeLayout,
      @NonNull BrandedTextView emailUpdatesDescriptionTextView,
      @NonNull RelativeLayout emailUpdatesRelativeLayout,
      @NonNull BrandedTextView emailUpdatesTextView,
      @NonNull ToggleButton emailUpdatesToggleButton, @NonNull BrandedButton loginButton,
      @NonNull BrandedEditText passwordEditText, @NonNull BrandedButton termsPrivacyButton,
      @NonNull BrandedEditText userEditText) {
    this.rootView = rootView;
    this.accountHeaderTextView = accountHeaderTextView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.createAccountButton = createAccountButton;
    this.createRelativeLayout = createRelativeLayout;
    this.emailUpdatesDescriptionTextView = emailUpdatesDescriptionTextView;
    this.emailUpdatesRelativeLayout = emailUpdatesRelativeLayout;
    this.emailUpdatesTextView = emailUpdatesTextView;
    this.emailUpdatesToggleButton = emailUpdatesToggleButton;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.termsPrivacyButton = termsPrivacyButton;
    this.userEditText = userEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params; the caller attaches it later, for
    // example when a fragment returns it from its view-creation callback.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, because true would make inflate return the parent rather than
    // the layout root that bind expects. The parent is still passed so the root gets layout params
    // for it.
    View root = inflater.inflate(R.layout.fragment_account_create, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // The order of checks decides which failure is reported. For example, if both loginButton
      // and userEditText are missing, loginButton is checked first and is the only one named.
      id = R.id.accountHeaderTextView;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      BrandedTextView accountHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderTextView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      BrandedEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      BrandedButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.createRelativeLayout;
      RelativeLayout createRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createRelativeLayout == null) {
        break missingId;
      }

      id = R.id.emailUpdatesDescriptionTextView;
      BrandedTextView emailUpdatesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdatesDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailUpdatesRelativeLayout;
      RelativeLayout emailUpdatesRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdatesRelativeLayout == null) {
        break missingId;
      }

      id = R.id.emailUpdatesTextView;
      BrandedTextView emailUpdatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdatesTextView == null) {
        break missingId;
      }

      id = R.id.emailUpdatesToggleButton;
      // A view of a different widget class under this id would fail the cast here rather than
      // reach the null check.
      ToggleButton emailUpdatesToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdatesToggleButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      BrandedButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      BrandedEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.termsPrivacyButton;
      BrandedButton termsPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyButton == null) {
        break missingId;
      }

      id = R.id.userEditText;
      BrandedEditText userEditText = ViewBindings.findChildViewById(rootView, id);
      if (userEditText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found, so a wrong root
      // type shows up as a ClassCastException.
      return new FragmentAccountCreateBinding((RelativeLayout) rootView, accountHeaderTextView,
          confirmPasswordEditText, createAccountButton, createRelativeLayout,
          emailUpdatesDescriptionTextView, emailUpdatesRelativeLayout, emailUpdatesTextView,
          emailUpdatesToggleButton, loginButton, passwordEditText, termsPrivacyButton,
          userEditText);
    }
    // The message carries the full resource name rather than the int, for example one ending in
    // id/userEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
