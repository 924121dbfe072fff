/*
 * Binds the promo widget layout: a RelativeLayout root with a button, a promo text view and a
 * WidgetTitleView. inflate builds the tree and hands it to bind, which resolves the three children
 * in order. bind returns them in one holder, or throws for the first one that is absent.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.view.WidgetTitleView;

public final class WidgetPromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton button;

  @NonNull
  public final BrandedTextView promoTextView;

  /**
   * Found by R.id.widget_title, whose name is written differently from the field name.
   */
  @NonNull
  public final WidgetTitleView widgetTitle;

  private WidgetPromoBinding(@NonNull RelativeLayout rootView, @NonNull BrandedButton button,
      @NonNull BrandedTextView promoTextView, @NonNull WidgetTitleView widgetTitle) {
    this.rootView = rootView;
    this.button = button;
    this.promoTextView = promoTextView;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if requested, is the addView call below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is button, promoTextView, then widget_title, and a break leaves id at the one
    // that failed. For example, a layout lacking only the title ends with id == R.id.widget_title.
    missingId: {
      id = R.id.button;
      BrandedButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.promoTextView;
      BrandedTextView promoTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTextView == null) {
        break missingId;
      }

      id = R.id.widget_title;
      WidgetTitleView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so no field is ever null.
      return new WidgetPromoBinding((RelativeLayout) rootView, button, promoTextView, widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
