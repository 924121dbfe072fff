/*
 * Wraps the views of the actionbar_custom_view layout so callers reach its nine child views as
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first ID it could not find. All fields are set once in
 * the private constructor, so one binding stays tied to one view tree.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ActionbarCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null in practice, because bind reaches the constructor only after
   * all nine lookups have returned a view.
   */
  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final Button navBarButton;

  @NonNull
  public final ImageButton navBarImageButton;

  @NonNull
  public final ImageButton navBarImageButtonSecondary;

  @NonNull
  public final ImageButton navBarLogoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView scavengerHuntPointsTextView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final BrandedTextView titleTextView;

  private ActionbarCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout logoContainer, @NonNull Button navBarButton,
      @NonNull ImageButton navBarImageButton, @NonNull ImageButton navBarImageButtonSecondary,
      @NonNull ImageButton navBarLogoButton, @NonNull ProgressBar progressBar,
      @NonNull TextView scavengerHuntPointsTextView, @NonNull LinearLayout textContainer,
      @NonNull BrandedTextView titleTextView) {
    this.rootView = rootView;
    this.logoContainer = logoContainer;
    this.navBarButton = navBarButton;
    this.navBarImageButton = navBarImageButton;
    this.navBarImageButtonSecondary = navBarImageButtonSecondary;
    this.navBarLogoButton = navBarLogoButton;
    this.progressBar = progressBar;
    this.scavengerHuntPointsTextView = scavengerHuntPointsTextView;
    this.textContainer = textContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout parameters and is left detached; the caller
   * must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here because an attaching inflate returns the parent rather
    // than the layout root, and bind needs the root. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.actionbar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return, so reaching the code after it always
    // means a lookup failed and id still holds the ID of that lookup.
    missingId: {
      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        // The first gap ends the search, so later IDs are never looked up and only one is
        // reported. If navBarButton is absent, id is R.id.navBarButton and the message names that
        // resource even if later views are missing too.
        break missingId;
      }

      id = R.id.navBarButton;
      Button navBarButton = ViewBindings.findChildViewById(rootView, id);
      if (navBarButton == null) {
        break missingId;
      }

      id = R.id.navBarImageButton;
      ImageButton navBarImageButton = ViewBindings.findChildViewById(rootView, id);
      if (navBarImageButton == null) {
        break missingId;
      }

      id = R.id.navBarImageButtonSecondary;
      ImageButton navBarImageButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (navBarImageButtonSecondary == null) {
        break missingId;
      }

      id = R.id.navBarLogoButton;
      ImageButton navBarLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (navBarLogoButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scavengerHuntPointsTextView;
      TextView scavengerHuntPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (scavengerHuntPointsTextView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so only the root
      // of this layout or another RelativeLayout can be bound.
      return new ActionbarCustomViewBinding((RelativeLayout) rootView, logoContainer, navBarButton,
          navBarImageButton, navBarImageButtonSecondary, navBarLogoButton, progressBar,
          scavengerHuntPointsTextView, textContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
