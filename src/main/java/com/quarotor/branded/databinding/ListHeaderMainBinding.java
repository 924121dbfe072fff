/*
 * Collects typed references to the twelve required views of the list_header_main layout, plus the
 * layout root. Among them are a ViewPager, its dot indicator container, a horizontal scroll strip
 * and an alert area. Instances come from inflate, which inflates the layout and passes the root to
 * bind, or from bind on a root the caller already holds. bind checks the twelve IDs one by one in
 * a fixed order and returns only when every view is found; otherwise it throws naming the first
 * missing ID. Every field is final and assigned once in the private constructor.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListHeaderMainBinding implements ViewBinding {
  /**
   * The inflated layout's root, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup only needs the view with this ID to be a TextView.
   */
  @NonNull
  public final TextView alertArrowTextView;

  @NonNull
  public final RelativeLayout alertPromo;

  @NonNull
  public final BrandedTextView alertTextView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout deepLinkButtonView;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linLayoutScroll;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  /**
   * Called only from bind, after all twelve lookups succeed.
   */
  private ListHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertArrowTextView, @NonNull RelativeLayout alertPromo,
      @NonNull BrandedTextView alertTextView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout deepLinkButtonView, @NonNull ImageButton forwardButton,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageView,
      @NonNull LinearLayout linLayoutScroll, @NonNull ViewPager pager,
      @NonNull LinearLayout viewPagerCountDots, @NonNull RelativeLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.alertArrowTextView = alertArrowTextView;
    this.alertPromo = alertPromo;
    this.alertTextView = alertTextView;
    this.backButton = backButton;
    this.deepLinkButtonView = deepLinkButtonView;
    this.forwardButton = forwardButton;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView = imageView;
    this.linLayoutScroll = linLayoutScroll;
    this.pager = pager;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Returns the root as a RelativeLayout, the type the layout's top view must have for bind to
   * succeed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot where needed.
   */
  @NonNull
  public static ListHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root rather than parent; parent, if
    // non-null, still supplies layout params for it.
    View root = inflater.inflate(R.layout.list_header_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // The twelve checks run top to bottom; with pager and viewPagerIndicator both absent, the
    // break happens at pager and the message names it.
    missingId: {
      id = R.id.alertArrowTextView;
      TextView alertArrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertArrowTextView == null) {
        break missingId;
      }

      id = R.id.alertPromo;
      RelativeLayout alertPromo = ViewBindings.findChildViewById(rootView, id);
      if (alertPromo == null) {
        break missingId;
      }

      id = R.id.alertTextView;
      BrandedTextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deepLinkButtonView;
      RelativeLayout deepLinkButtonView = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkButtonView == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linLayoutScroll;
      LinearLayout linLayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutScroll == null) {
        break missingId;
      }

      id = R.id.pager;
      // A view with this ID of another class fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      RelativeLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when no check broke out, so all twelve arguments are non-null.
      return new ListHeaderMainBinding((RelativeLayout) rootView, alertArrowTextView, alertPromo,
          alertTextView, backButton, deepLinkButtonView, forwardButton, horizontalScrollView,
          imageView, linLayoutScroll, pager, viewPagerCountDots, viewPagerIndicator);
    }
    // id holds the failing ID; getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException, so callers that want to recover must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
