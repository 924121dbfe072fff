/*
 * Binds the deep-link button item layout, a RelativeLayout root around one BrandedButton. inflate
 * creates the view tree and optionally attaches it, then bind looks up the button by id. It
 * returns a holder whose container field is the root itself.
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

public final class WidgetDeepLinkButtonsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton deepLinkButton;

  /**
   * This is the same object as the root returned by getRoot(); bind does not look it up
   * separately.
   */
  @NonNull
  public final RelativeLayout deepLinkButtonContainer;

  private WidgetDeepLinkButtonsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton deepLinkButton,
      @NonNull RelativeLayout deepLinkButtonContainer) {
    this.rootView = rootView;
    this.deepLinkButton = deepLinkButton;
    this.deepLinkButtonContainer = deepLinkButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeepLinkButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeepLinkButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent only shapes layout params here.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_deep_link_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeepLinkButtonsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.deep_link_button;
      BrandedButton deepLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkButton == null) {
        break missingId;
      }

      // The cast runs after the button check, so a missing button is reported before the root is
      // cast. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout deepLinkButtonContainer = (RelativeLayout) rootView;

      return new WidgetDeepLinkButtonsItemBinding((RelativeLayout) rootView, deepLinkButton,
          deepLinkButtonContainer);
    }
    // This is reached only through the break, when id is R.id.deep_link_button, and that id's
    // resource name forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
