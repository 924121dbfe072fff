/*
 * Binds the scavenger_hunt_completed layout, whose views include a scroll view, title and share
 * texts and four buttons. inflate creates the root and hands it to bind. bind resolves nine child
 * ids in order and builds the binding only if all are found; the first missing id is reported by
 * resource name through a NullPointerException. The root must be a RelativeLayout for the final
 * cast to succeed.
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
import com.quarotor.branded.model.BrandedTextView;

/**
 * View binding for {@link R.layout#scavenger_hunt_completed}.
 */
public final class ScavengerHuntCompletedBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedTextView completedTextView;

  @NonNull
  public final BrandedButton emailButton;

  @NonNull
  public final BrandedButton facebookButton;

  @NonNull
  public final BrandedTextView line;

  /**
   * Uses the same id name, scrollView, as the terms binding, but each bind searches only under its
   * own root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BrandedTextView shareTextView;

  @NonNull
  public final BrandedButton smsButton;

  @NonNull
  public final BrandedTextView titleTextView;

  @NonNull
  public final BrandedButton twitterButton;

  /**
   * Private; bind calls it only once all nine views are found, which keeps every public field
   * non-null.
   */
  private ScavengerHuntCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView completedTextView, @NonNull BrandedButton emailButton,
      @NonNull BrandedButton facebookButton, @NonNull BrandedTextView line,
      @NonNull ScrollView scrollView, @NonNull BrandedTextView shareTextView,
      @NonNull BrandedButton smsButton, @NonNull BrandedTextView titleTextView,
      @NonNull BrandedButton twitterButton) {
    this.rootView = rootView;
    this.completedTextView = completedTextView;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.line = line;
    this.scrollView = scrollView;
    this.shareTextView = shareTextView;
    this.smsButton = smsButton;
    this.titleTextView = titleTextView;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScavengerHuntCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScavengerHuntCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so it comes back from inflate and can be bound; the
    // optional addView follows and requires parent to be non-null.
    View root = inflater.inflate(R.layout.scavenger_hunt_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScavengerHuntCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.completedTextView;
      BrandedTextView completedTextView = ViewBindings.findChildViewById(rootView, id);
      if (completedTextView == null) {
        break missingId;
      }

      id = R.id.emailButton;
      BrandedButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      BrandedButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById is generic, so the result is cast to BrandedTextView on assignment; a
      // view of another type under R.id.line throws ClassCastException instead of reaching the
      // missing-id message.
      BrandedTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      BrandedTextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.smsButton;
      BrandedButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      BrandedButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ScavengerHuntCompletedBinding((RelativeLayout) rootView, completedTextView,
          emailButton, facebookButton, line, scrollView, shareTextView, smsButton, titleTextView,
          twitterButton);
    }
    // Example: a layout lacking only smsButton and twitterButton stops at the smsButton check, so
    // the message names smsButton's resource, not twitterButton's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
