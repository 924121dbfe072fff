/*
 * Binds a layout whose RelativeLayout root contains a single BrandedButton, exposed as button.
 * inflate creates the root and optionally attaches it, then bind finds the button or throws a
 * NullPointerException naming its id.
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

public final class WidgetMainContentButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrandedButton button;

  private WidgetMainContentButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull BrandedButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.widget_main_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainContentButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labeled block can name it. With only one
    // lookup, it is always R.id.button there.
    int id;
    missingId: {
      id = R.id.button;
      BrandedButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of another type throws ClassCastException.
      return new WidgetMainContentButtonBinding((RelativeLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
