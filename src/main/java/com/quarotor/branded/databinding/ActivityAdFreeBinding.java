/*
 * Binds the activity_ad_free layout, giving typed access to its ten child views, mostly
 * BrandedButton and BrandedTextView instances. inflate builds the tree without attaching during
 * inflation, optionally adds it to the parent, and hands the root to bind. bind resolves each ID
 * below the root in alphabetical field order and throws on the first absent one, so a returned
 * binding always holds every view.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ActivityAdFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and are only assigned views that bind has already found, so code
   * using the binding needs no null checks.
   */
  @NonNull
  public final BrandedButton annualButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final BrandedTextView descriptionTextview;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final BrandedButton monthlyButton;

  @NonNull
  public final BrandedTextView perksTextview;

  @NonNull
  public final BrandedButton restorePurchasesButton;

  @NonNull
  public final BrandedTextView savingsTextview;

  @NonNull
  public final BrandedButton termsPrivacyButton;

  @NonNull
  public final BrandedTextView titleTextview;

  private ActivityAdFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton annualButton, @NonNull ImageButton closeButton,
      @NonNull BrandedTextView descriptionTextview, @NonNull RelativeLayout headerView,
      @NonNull BrandedButton monthlyButton, @NonNull BrandedTextView perksTextview,
      @NonNull BrandedButton restorePurchasesButton, @NonNull BrandedTextView savingsTextview,
      @NonNull BrandedButton termsPrivacyButton, @NonNull BrandedTextView titleTextview) {
    this.rootView = rootView;
    this.annualButton = annualButton;
    this.closeButton = closeButton;
    this.descriptionTextview = descriptionTextview;
    this.headerView = headerView;
    this.monthlyButton = monthlyButton;
    this.perksTextview = perksTextview;
    this.restorePurchasesButton = restorePurchasesButton;
    this.savingsTextview = savingsTextview;
    this.termsPrivacyButton = termsPrivacyButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ad_free, parent, false);
    // Adding the view after inflation keeps root pointing at the inflated layout rather than at
    // parent. With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.annual_button;
      // findChildViewById is generic, so the view found under annual_button is cast to
      // BrandedButton on assignment, and a view of another class there would throw
      // ClassCastException.
      BrandedButton annualButton = ViewBindings.findChildViewById(rootView, id);
      if (annualButton == null) {
        // Leaving the block here sends control to the error path below, and the remaining lookups
        // are skipped.
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_textview;
      BrandedTextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.header_view;
      // The search covers all descendants of rootView, not only its direct children, so a view
      // nested at any depth under the root is found.
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.monthly_button;
      BrandedButton monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.perks_textview;
      BrandedTextView perksTextview = ViewBindings.findChildViewById(rootView, id);
      if (perksTextview == null) {
        break missingId;
      }

      id = R.id.restore_purchases_button;
      BrandedButton restorePurchasesButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesButton == null) {
        break missingId;
      }

      id = R.id.savings_textview;
      BrandedTextView savingsTextview = ViewBindings.findChildViewById(rootView, id);
      if (savingsTextview == null) {
        break missingId;
      }

      id = R.id.terms_privacy_button;
      BrandedButton termsPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      BrandedTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot; binding a root of another type fails
      // here with ClassCastException.
      return new ActivityAdFreeBinding((RelativeLayout) rootView, annualButton, closeButton,
          descriptionTextview, headerView, monthlyButton, perksTextview, restorePurchasesButton,
          savingsTextview, termsPrivacyButton, titleTextview);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null;
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly means callers never receive a partially populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
