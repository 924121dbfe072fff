/*
 * Gives typed access to the nine child views of the activity_enterprise_account_login layout,
 * including two BrandedEditText and two BrandedButton fields alongside text views and containers.
 * Both inflate overloads produce a tree whose root goes to bind. bind confirms every child exists
 * under the root in a fixed order before building the binding, and otherwise throws with the name
 * of the first missing ID. The binding keeps no state beyond these final view references.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;
import com.quarotor.branded.model.BrandedTextView;

public final class ActivityEnterpriseAccountLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final RelativeLayout createRelativeLayout;

  @NonNull
  public final BrandedTextView errorTextView;

  @NonNull
  public final BrandedTextView instructionsTextView;

  @NonNull
  public final BrandedButton loginButton;

  @NonNull
  public final RelativeLayout logoView;

  /**
   * Typed as BrandedEditText, so callers can use that class's members directly without casting.
   */
  @NonNull
  public final BrandedEditText passwordEditText;

  @NonNull
  public final BrandedButton requestLoginCredentialsButton;

  @NonNull
  public final BrandedEditText userEditText;

  private ActivityEnterpriseAccountLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull RelativeLayout createRelativeLayout,
      @NonNull BrandedTextView errorTextView, @NonNull BrandedTextView instructionsTextView,
      @NonNull BrandedButton loginButton, @NonNull RelativeLayout logoView,
      @NonNull BrandedEditText passwordEditText,
      @NonNull BrandedButton requestLoginCredentialsButton, @NonNull BrandedEditText userEditText) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.createRelativeLayout = createRelativeLayout;
    this.errorTextView = errorTextView;
    this.instructionsTextView = instructionsTextView;
    this.loginButton = loginButton;
    this.logoView = logoView;
    this.passwordEditText = passwordEditText;
    this.requestLoginCredentialsButton = requestLoginCredentialsButton;
    this.userEditText = userEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with attachment
    // would return parent. Attaching happens through addView afterward, so root is always the
    // layout root.
    View root = inflater.inflate(R.layout.activity_enterprise_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseAccountLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Nine lookups run in alphabetical field order. Each writes id first, so a break leaves id
    // equal to the ID whose view was null.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.createRelativeLayout;
      RelativeLayout createRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createRelativeLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      BrandedTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      BrandedTextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      BrandedButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoView;
      RelativeLayout logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      BrandedEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.requestLoginCredentialsButton;
      // As with every lookup, the result is cast to the declared type on assignment, so a view of
      // an unrelated class under this ID throws ClassCastException rather than breaking out.
      BrandedButton requestLoginCredentialsButton = ViewBindings.findChildViewById(rootView, id);
      if (requestLoginCredentialsButton == null) {
        break missingId;
      }

      id = R.id.userEditText;
      BrandedEditText userEditText = ViewBindings.findChildViewById(rootView, id);
      if (userEditText == null) {
        break missingId;
      }

      // All nine views were found, so every field receives a non-null view; the cast requires
      // rootView to be a RelativeLayout.
      return new ActivityEnterpriseAccountLoginBinding((RelativeLayout) rootView,
          backgroundImageView, createRelativeLayout, errorTextView, instructionsTextView,
          loginButton, logoView, passwordEditText, requestLoginCredentialsButton, userEditText);
    }
    // If passwordEditText were absent, the six earlier lookups succeed and id is
    // R.id.passwordEditText, so its full resource name appears in the message. The last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
