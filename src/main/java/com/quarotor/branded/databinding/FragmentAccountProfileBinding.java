/*
 * Binds the fragment_account_profile layout to typed final fields: several single-line inputs, one
 * auto-complete input, an update button and a container, all below a root RelativeLayout. The
 * inflate overloads create the view tree and pass its root to bind. bind can also be called
 * directly on a root inflated elsewhere. bind resolves each id in turn, returns a fully populated
 * binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;

/**
 * Nine child fields plus the private root; bind sets all of them before construction, so a built
 * binding never holds a null view.
 */
public final class FragmentAccountProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedEditText cityEditText;

  @NonNull
  public final BrandedEditText emailEditText;

  /**
   * Unlike the other inputs, this field is typed as AutoCompleteTextView, so the code that uses it
   * gets that widget's adapter and dropdown methods.
   */
  @NonNull
  public final AutoCompleteTextView marketEditText;

  @NonNull
  public final BrandedEditText nameEditText;

  @NonNull
  public final BrandedEditText nicknameEditText;

  @NonNull
  public final BrandedEditText phoneEditText;

  @NonNull
  public final BrandedButton updateButton;

  /**
   * This container is looked up by id and is distinct from the root RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout updateRelativeLayout;

  @NonNull
  public final BrandedEditText zipEditText;

  /**
   * Only bind calls this, after it has checked every view for null.
   */
  private FragmentAccountProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedEditText cityEditText, @NonNull BrandedEditText emailEditText,
      @NonNull AutoCompleteTextView marketEditText, @NonNull BrandedEditText nameEditText,
      @NonNull BrandedEditText nicknameEditText, @NonNull BrandedEditText phoneEditText,
      @NonNull BrandedButton updateButton, @NonNull RelativeLayout updateRelativeLayout,
      @NonNull BrandedEditText zipEditText) {
    this.rootView = rootView;
    this.cityEditText = cityEditText;
    this.emailEditText = emailEditText;
    this.marketEditText = marketEditText;
    this.nameEditText = nameEditText;
    this.nicknameEditText = nicknameEditText;
    this.phoneEditText = phoneEditText;
    this.updateButton = updateButton;
    this.updateRelativeLayout = updateRelativeLayout;
    this.zipEditText = zipEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind expects. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_account_profile, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Checks run in declaration order. If cityEditText is present but both emailEditText and
      // zipEditText are missing, the exception names emailEditText.
      id = R.id.cityEditText;
      BrandedEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      BrandedEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.marketEditText;
      // The generic lookup casts to the declared type, so a view under this id that is not an
      // AutoCompleteTextView throws ClassCastException here.
      AutoCompleteTextView marketEditText = ViewBindings.findChildViewById(rootView, id);
      if (marketEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      BrandedEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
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

      id = R.id.updateButton;
      BrandedButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateRelativeLayout;
      RelativeLayout updateRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateRelativeLayout == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      BrandedEditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the inflated root is not a
      // RelativeLayout.
      return new FragmentAccountProfileBinding((RelativeLayout) rootView, cityEditText,
          emailEditText, marketEditText, nameEditText, nicknameEditText, phoneEditText, updateButton,
          updateRelativeLayout, zipEditText);
    }
    // Converts the int id left by the failed check into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
