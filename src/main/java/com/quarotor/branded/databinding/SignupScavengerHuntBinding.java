/*
 * Holds typed references to the views of the signup_scavenger_hunt layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and hands its root to bind. bind looks
 * up eleven child views by id in a fixed order and passes them, with the root, to the private
 * constructor. The fields are final and set once, so a binding stays tied to the view tree it was
 * bound to, and a new inflate yields new views and a new binding.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;
import com.quarotor.branded.model.BrandedTextView;

/**
 * Implements ViewBinding, so callers reach the root through getRoot and each child through its
 * public field, with no repeated id searches.
 */
public final class SignupScavengerHuntBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts it to RelativeLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedEditText birthdayTextField;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Found by its own id like the other children, so it is a separate view from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout createRelativeLayout;

  @NonNull
  public final BrandedEditText fullNameTextField;

  @NonNull
  public final BrandedEditText phoneTextField;

  @NonNull
  public final BrandedButton playNowButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BrandedButton termsButton;

  @NonNull
  public final BrandedTextView titleTextView;

  @NonNull
  public final BrandedEditText zipcodeTextField;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private SignupScavengerHuntBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedEditText birthdayTextField, @NonNull CheckBox checkBox,
      @NonNull RelativeLayout createRelativeLayout, @NonNull BrandedEditText fullNameTextField,
      @NonNull BrandedEditText phoneTextField, @NonNull BrandedButton playNowButton,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull BrandedButton termsButton, @NonNull BrandedTextView titleTextView,
      @NonNull BrandedEditText zipcodeTextField) {
    this.rootView = rootView;
    this.birthdayTextField = birthdayTextField;
    this.checkBox = checkBox;
    this.createRelativeLayout = createRelativeLayout;
    this.fullNameTextField = fullNameTextField;
    this.phoneTextField = phoneTextField;
    this.playNowButton = playNowButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.termsButton = termsButton;
    this.titleTextView = titleTextView;
    this.zipcodeTextField = zipcodeTextField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree is attached nowhere and its root gets no layout
   * params from a parent.
   */
  @NonNull
  public static SignupScavengerHuntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupScavengerHuntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false, so the root gets layout params generated by parent but stays
    // detached until the next line. With attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.signup_scavenger_hunt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root here means any id missing from the layout surfaces as an exception
    // during inflate itself.
    return bind(root);
  }

  @NonNull
  public static SignupScavengerHuntBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // Each step sets id before searching, so when a search returns null the break leaves id
    // holding the id that failed. For example, if checkBox is absent, birthdayTextField has
    // already been found and id is R.id.checkBox at the break. The lookups stop at the first miss,
    // so only one missing id is ever reported.
    missingId: {
      id = R.id.birthdayTextField;
      BrandedEditText birthdayTextField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextField == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.createRelativeLayout;
      RelativeLayout createRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createRelativeLayout == null) {
        break missingId;
      }

      id = R.id.fullNameTextField;
      BrandedEditText fullNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextField == null) {
        break missingId;
      }

      id = R.id.phoneTextField;
      BrandedEditText phoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField == null) {
        break missingId;
      }

      id = R.id.playNowButton;
      BrandedButton playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsButton;
      BrandedButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.zipcodeTextField;
      BrandedEditText zipcodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeTextField == null) {
        break missingId;
      }

      // The cast runs only once all eleven lookups have passed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new SignupScavengerHuntBinding((RelativeLayout) rootView, birthdayTextField, checkBox,
          createRelativeLayout, fullNameTextField, phoneTextField, playNowButton, progressBar,
          scrollView, termsButton, titleTextView, zipcodeTextField);
    }
    // Reached only through a break. getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
