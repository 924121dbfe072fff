/*
 * Binds the contact-us layout: a RelativeLayout root with ten required children, including address
 * and phone text, buttons for calling, email, phone and two social networks, a scroll view and a
 * frame for a live-listen view. inflate creates the view tree without attaching it, adds the root
 * to the parent only on request, and passes it to bind. bind resolves the ten ids one after
 * another, stopping at the first miss and throwing with that id's resource name. When bind
 * returns, every public field holds a view found under the root.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Address and phone each have a header text view and a separate content view or button, bound as
   * distinct fields.
   */
  @NonNull
  public final BrandedTextView addressHeaderTextView;

  @NonNull
  public final BrandedTextView addressTextView;

  @NonNull
  public final BrandedButton callUsButton;

  @NonNull
  public final BrandedButton emailButton;

  @NonNull
  public final BrandedButton facebookButton;

  /**
   * The same R.id.listenLiveView id is also used by the category topics binding; each binding
   * looks it up only within its own root, so the two never resolve to the same view.
   */
  @NonNull
  public final FrameLayout listenLiveView;

  @NonNull
  public final BrandedButton phoneButton;

  @NonNull
  public final BrandedTextView phoneHeaderTextView;

  /**
   * Declared as ScrollView, so the view under this id must be a ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final BrandedButton twitterButton;

  private FragmentContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedTextView addressHeaderTextView, @NonNull BrandedTextView addressTextView,
      @NonNull BrandedButton callUsButton, @NonNull BrandedButton emailButton,
      @NonNull BrandedButton facebookButton, @NonNull FrameLayout listenLiveView,
      @NonNull BrandedButton phoneButton, @NonNull BrandedTextView phoneHeaderTextView,
      @NonNull ScrollView scrollView2, @NonNull BrandedButton twitterButton) {
    this.rootView = rootView;
    this.addressHeaderTextView = addressHeaderTextView;
    this.addressTextView = addressTextView;
    this.callUsButton = callUsButton;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.listenLiveView = listenLiveView;
    this.phoneButton = phoneButton;
    this.phoneHeaderTextView = phoneHeaderTextView;
    this.scrollView2 = scrollView2;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and addView below does the
    // attaching so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups run in declaration order; the first null breaks out with id still naming it. If
    // phoneButton and twitterButton are both absent, the message names phoneButton and the
    // scrollView2 and twitterButton lookups are skipped.
    missingId: {
      id = R.id.addressHeaderTextView;
      // A view found under this id with a type other than BrandedTextView fails the cast on
      // assignment with ClassCastException, not with the missing-view message.
      BrandedTextView addressHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressHeaderTextView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      BrandedTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.callUsButton;
      BrandedButton callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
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

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      BrandedButton phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.phoneHeaderTextView;
      BrandedTextView phoneHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeaderTextView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      BrandedButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // ten children have resolved.
      return new FragmentContactUsBinding((RelativeLayout) rootView, addressHeaderTextView,
          addressTextView, callUsButton, emailButton, facebookButton, listenLiveView, phoneButton,
          phoneHeaderTextView, scrollView2, twitterButton);
    }
    // getResourceName gives the package:type/name form of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
