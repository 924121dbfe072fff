/*
 * Gives typed access to the views of the dialog_friend_finder_faqs layout, whose root is a
 * RelativeLayout holding a close button, a FAQ list, a text view and a top border. Both inflate
 * overloads end in bind, and a caller that already has the inflated root can call bind directly.
 * bind looks up each required child by id and either returns a binding with every field set or
 * throws, naming the first view it could not find.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

/**
 * Instances come only from bind, because the constructor is private, and the final fields keep the
 * views found at bind time.
 */
public final class DialogFriendFinderFaqsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ListView faqListView;

  @NonNull
  public final BrandedTextView textView;

  @NonNull
  public final View topBorder;

  private DialogFriendFinderFaqsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ListView faqListView,
      @NonNull BrandedTextView textView, @NonNull View topBorder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.faqListView = faqListView;
    this.textView = textView;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendFinderFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendFinderFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind needs. Passing parent still lets the inflater build layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.dialog_friend_finder_faqs, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendFinderFaqsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order, so if both closeButton and faqListView are missing,
      // only closeButton is reported.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.faqListView;
      ListView faqListView = ViewBindings.findChildViewById(rootView, id);
      if (faqListView == null) {
        break missingId;
      }

      id = R.id.textView;
      BrandedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topBorder;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogFriendFinderFaqsBinding((RelativeLayout) rootView, closeButton, faqListView,
          textView, topBorder);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/faqListView when the list was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
