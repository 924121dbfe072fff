/*
 * Binds the audio recording layout to eleven typed view references: buttons, text views, a scroll
 * view, an image view and an AudioWaveView. inflate builds the tree from
 * R.layout.fragment_record_audio and passes it to bind. bind finds each view by id and calls the
 * private constructor only when all are present. It throws a NullPointerException naming the first
 * missing id otherwise. The RelativeLayout root is exposed through getRoot.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

import rm.com.audiowave.AudioWaveView;

public final class FragmentRecordAudioBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type matches the cast bind applies to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton cancelButton;

  @NonNull
  public final BrandedButton doneButton;

  /**
   * Typed as a plain Button, unlike the BrandedButton fields, so the lookup for this id only needs
   * a Button.
   */
  @NonNull
  public final Button playButton;

  @NonNull
  public final BrandedButton recordButton;

  @NonNull
  public final ScrollView scrolllView;

  @NonNull
  public final BrandedButton submitButton;

  @NonNull
  public final BrandedTextView timeLimitTextView;

  @NonNull
  public final BrandedTextView timeTextView;

  @NonNull
  public final BrandedTextView titleTextView;

  @NonNull
  public final ImageView waveFormAnimationImageView;

  /**
   * A view from the rm.com.audiowave library, found like the others, so the layout must place one
   * under this id.
   */
  @NonNull
  public final AudioWaveView waveFormView;

  /**
   * Private, so only bind can create instances, after it has checked that each view exists.
   */
  private FragmentRecordAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton cancelButton, @NonNull BrandedButton doneButton,
      @NonNull Button playButton, @NonNull BrandedButton recordButton,
      @NonNull ScrollView scrolllView, @NonNull BrandedButton submitButton,
      @NonNull BrandedTextView timeLimitTextView, @NonNull BrandedTextView timeTextView,
      @NonNull BrandedTextView titleTextView, @NonNull ImageView waveFormAnimationImageView,
      @NonNull AudioWaveView waveFormView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.playButton = playButton;
    this.recordButton = recordButton;
    this.scrolllView = scrolllView;
    this.submitButton = submitButton;
    this.timeLimitTextView = timeLimitTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.waveFormAnimationImageView = waveFormAnimationImageView;
    this.waveFormView = waveFormView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root. A given parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.fragment_record_audio, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so a failed lookup throws after the tree is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordAudioBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow a fixed order, and the first failure ends the block. A tree lacking both
    // recordButton and waveFormView reports recordButton.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById returns null when nothing below rootView has the id. A view of another
      // class under the id fails on assignment with a ClassCastException instead.
      BrandedButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      BrandedButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      BrandedButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // The id is looked up under its exact spelling, so the layout must use the same spelling.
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

      id = R.id.timeLimitTextView;
      BrandedTextView timeLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      BrandedTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.waveFormAnimationImageView;
      ImageView waveFormAnimationImageView = ViewBindings.findChildViewById(rootView, id);
      if (waveFormAnimationImageView == null) {
        break missingId;
      }

      id = R.id.waveFormView;
      AudioWaveView waveFormView = ViewBindings.findChildViewById(rootView, id);
      if (waveFormView == null) {
        break missingId;
      }

      // Reached only once all eleven views are found. rootView must be a RelativeLayout, or this
      // cast throws.
      return new FragmentRecordAudioBinding((RelativeLayout) rootView, cancelButton, doneButton,
          playButton, recordButton, scrolllView, submitButton, timeLimitTextView, timeTextView,
          titleTextView, waveFormAnimationImageView, waveFormView);
    }
    // id holds the last id tried, and getResourceName expands it to a name such as
    // com.quarotor.branded:id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
