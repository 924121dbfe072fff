/*
 * Gives typed access to the root and twenty-two required views of the fragment_submit_media
 * layout. inflate builds the tree and passes the root to bind, which looks each view up by id
 * beneath the root in a fixed order. bind stops at the first view absent and throws, naming it;
 * otherwise it hands all of them to the private constructor. Because nothing else constructs an
 * instance, every field of a binding is non-null and final. getRoot returns the same view that
 * bind received.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentSubmitMediaBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; it is the parent of every searched view and
   * never one of them.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedEditText descriptionEditText;

  @NonNull
  public final BrandedTextView descriptionTextView;

  @NonNull
  public final BrandedButton doneButton;

  /**
   * Typed as plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final BrandedTextView photoVideoDirectionsTextView;

  @NonNull
  public final BrandedTextView photoVideoFileLimitTextView;

  @NonNull
  public final BrandedTextView photoVideoTermsTextView;

  /**
   * Typed as android.widget.Button, so any Button subclass with this id satisfies bind.
   */
  @NonNull
  public final Button playButton;

  @NonNull
  public final RelativeLayout recordAudioContainer;

  @NonNull
  public final BrandedButton recordButton;

  /**
   * A ShapeableImageView from the Material library; the layout's view for this id must be that
   * class or a subclass.
   */
  @NonNull
  public final ShapeableImageView recordButtonBorder;

  @NonNull
  public final RelativeLayout recordButtonContainer;

  /**
   * The field and the id R.id.scrolllView share this spelling; bind looks the view up by that id.
   */
  @NonNull
  public final ScrollView scrolllView;

  @NonNull
  public final BrandedButton showsButton;

  @NonNull
  public final RelativeLayout showsContainer;

  @NonNull
  public final BrandedTextView showsTextView;

  @NonNull
  public final BrandedTextView subjectTextView;

  @NonNull
  public final BrandedButton submitButton;

  @NonNull
  public final RelativeLayout submitButtonView;

  @NonNull
  public final BrandedButton termsPrivacyButton;

  @NonNull
  public final BrandedTextView timeTextView;

  /**
   * Last in the lookup order, so it is reported missing only when all twenty-one views before it
   * were found.
   */
  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * Private and called only from bind after every lookup succeeded, so its arguments are never
   * null. Argument order must match the call in bind exactly: several adjacent parameters share a
   * type, so a swap would still compile.
   */
  private FragmentSubmitMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedEditText descriptionEditText, @NonNull BrandedTextView descriptionTextView,
      @NonNull BrandedButton doneButton, @NonNull View lineView,
      @NonNull BrandedTextView photoVideoDirectionsTextView,
      @NonNull BrandedTextView photoVideoFileLimitTextView,
      @NonNull BrandedTextView photoVideoTermsTextView, @NonNull Button playButton,
      @NonNull RelativeLayout recordAudioContainer, @NonNull BrandedButton recordButton,
      @NonNull ShapeableImageView recordButtonBorder,
      @NonNull RelativeLayout recordButtonContainer, @NonNull ScrollView scrolllView,
      @NonNull BrandedButton showsButton, @NonNull RelativeLayout showsContainer,
      @NonNull BrandedTextView showsTextView, @NonNull BrandedTextView subjectTextView,
      @NonNull BrandedButton submitButton, @NonNull RelativeLayout submitButtonView,
      @NonNull BrandedButton termsPrivacyButton, @NonNull BrandedTextView timeTextView,
      @NonNull ProgressBar uploadProgressBar) {
    // Stores references only; the views stay part of the tree under rootView.
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextView = descriptionTextView;
    this.doneButton = doneButton;
    this.lineView = lineView;
    this.photoVideoDirectionsTextView = photoVideoDirectionsTextView;
    this.photoVideoFileLimitTextView = photoVideoFileLimitTextView;
    this.photoVideoTermsTextView = photoVideoTermsTextView;
    this.playButton = playButton;
    this.recordAudioContainer = recordAudioContainer;
    this.recordButton = recordButton;
    this.recordButtonBorder = recordButtonBorder;
    this.recordButtonContainer = recordButtonContainer;
    this.scrolllView = scrolllView;
    this.showsButton = showsButton;
    this.showsContainer = showsContainer;
    this.showsTextView = showsTextView;
    this.subjectTextView = subjectTextView;
    this.submitButton = submitButton;
    this.submitButtonView = submitButtonView;
    this.termsPrivacyButton = termsPrivacyButton;
    this.timeTextView = timeTextView;
    this.uploadProgressBar = uploadProgressBar;
  }

  /**
   * The covariant return lets callers use RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are derived from a container and the root is not
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate always returns the layout root rather
    // than parent. bind needs to receive that root.
    View root = inflater.inflate(R.layout.fragment_submit_media, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so after a break id names the failed view. Across the
    // twenty-two lookups, only the first absence in this order is ever reported.
    missingId: {
      id = R.id.descriptionEditText;
      // findChildViewById returns null when no descendant has the id. The returned view is cast to
      // the declared type, so a mismatched class throws ClassCastException instead of breaking.
      BrandedEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BrandedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      BrandedButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.photoVideoDirectionsTextView;
      BrandedTextView photoVideoDirectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoDirectionsTextView == null) {
        break missingId;
      }

      id = R.id.photoVideoFileLimitTextView;
      BrandedTextView photoVideoFileLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoFileLimitTextView == null) {
        break missingId;
      }

      id = R.id.photoVideoTermsTextView;
      BrandedTextView photoVideoTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoTermsTextView == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recordAudioContainer;
      RelativeLayout recordAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioContainer == null) {
        break missingId;
      }

      id = R.id.recordButton;
      BrandedButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordButtonBorder;
      ShapeableImageView recordButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonBorder == null) {
        break missingId;
      }

      id = R.id.recordButtonContainer;
      RelativeLayout recordButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonContainer == null) {
        break missingId;
      }

      id = R.id.scrolllView;
      ScrollView scrolllView = ViewBindings.findChildViewById(rootView, id);
      if (scrolllView == null) {
        break missingId;
      }

      id = R.id.showsButton;
      BrandedButton showsButton = ViewBindings.findChildViewById(rootView, id);
      if (showsButton == null) {
        break missingId;
      }

      id = R.id.showsContainer;
      RelativeLayout showsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showsContainer == null) {
        break missingId;
      }

      id = R.id.showsTextView;
      BrandedTextView showsTextView = ViewBindings.findChildViewById(rootView, id);
      if (showsTextView == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      BrandedTextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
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

      id = R.id.termsPrivacyButton;
      BrandedButton termsPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyButton == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A layout whose root is not a RelativeLayout
      // therefore throws ClassCastException only once every id has been found.
      return new FragmentSubmitMediaBinding((RelativeLayout) rootView, descriptionEditText,
          descriptionTextView, doneButton, lineView, photoVideoDirectionsTextView,
          photoVideoFileLimitTextView, photoVideoTermsTextView, playButton, recordAudioContainer,
          recordButton, recordButtonBorder, recordButtonContainer, scrolllView, showsButton,
          showsContainer, showsTextView, subjectTextView, submitButton, submitButtonView,
          termsPrivacyButton, timeTextView, uploadProgressBar);
    }
    // Example: if showsContainer and termsPrivacyButton are both absent, the break at
    // showsContainer leaves id equal to R.id.showsContainer. The message then names that view
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
