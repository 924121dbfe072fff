/*
 * Gives typed access to the views of the fragment_send_email layout: ten required descendants plus
 * the root. inflate builds the tree and defers to bind. bind checks each id in a fixed order and
 * throws a NullPointerException for the first view not found. It constructs the binding only after
 * all checks pass, so no instance ever holds a null field.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSendEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedEditText descriptionEditText;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final BrandedEditText emailEditText;

  @NonNull
  public final BrandedTextView emailTextView;

  @NonNull
  public final BrandedTextView infoTextView;

  @NonNull
  public final BrandedEditText nameEditText;

  @NonNull
  public final BrandedTextView nameTextView;

  /**
   * The field and the id R.id.scrolllView share this spelling; bind looks the view up by that id.
   */
  @NonNull
  public final ScrollView scrolllView;

  @NonNull
  public final BrandedButton submitButton;

  @NonNull
  public final RelativeLayout submitButtonView;

  private FragmentSendEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedEditText descriptionEditText, @NonNull BrandedTextView descriptionTextView,
      @NonNull BrandedEditText emailEditText, @NonNull BrandedTextView emailTextView,
      @NonNull BrandedTextView infoTextView, @NonNull BrandedEditText nameEditText,
      @NonNull BrandedTextView nameTextView, @NonNull ScrollView scrolllView,
      @NonNull BrandedButton submitButton, @NonNull RelativeLayout submitButtonView) {
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextView = descriptionTextView;
    this.emailEditText = emailEditText;
    this.emailTextView = emailTextView;
    this.infoTextView = infoTextView;
    this.nameEditText = nameEditText;
    this.nameTextView = nameTextView;
    this.scrolllView = scrolllView;
    this.submitButton = submitButton;
    this.submitButtonView = submitButtonView;
  }

  /**
   * Returns the same view object that bind was given, so the caller's tree and this binding share
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from it
    // without adding the view. Both values of attachToParent therefore share one inflation path.
    View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order below, so when several views are absent only the first is
    // reported. With descriptionEditText and submitButton both missing, the message names
    // descriptionEditText.
    missingId: {
      id = R.id.descriptionEditText;
      // If the id occurs more than once beneath the root, the first match the search finds is the
      // one bound.
      BrandedEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BrandedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      BrandedEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      BrandedTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      BrandedTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      BrandedEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      BrandedTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.scrolllView;
      ScrollView scrolllView = ViewBindings.findChildViewById(rootView, id);
      if (scrolllView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      BrandedButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonView;
      RelativeLayout submitButtonView = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentSendEmailBinding((RelativeLayout) rootView, descriptionEditText,
          descriptionTextView, emailEditText, emailTextView, infoTextView, nameEditText, nameTextView,
          scrolllView, submitButton, submitButtonView);
    }
    // id holds whichever lookup broke out of the block, so the name in the message identifies
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
