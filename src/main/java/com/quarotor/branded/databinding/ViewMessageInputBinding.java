/*
 * Binds the view_message_input layout by inflating it straight into a parent the caller supplies,
 * and that parent then serves as the binding root. bind searches the parent for six child views by
 * id, so views already inside the parent with matching ids could be found as well. There is no
 * inflate overload without a parent, and the root is never cast.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedEditText;

public final class ViewMessageInputBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or whatever view bind received. It is kept as a plain View
   * because bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton attachmentButton;

  @NonNull
  public final Space attachmentButtonSpace;

  @NonNull
  public final BrandedEditText messageInput;

  @NonNull
  public final ImageButton messageSendButton;

  @NonNull
  public final BrandedButton sendButton;

  @NonNull
  public final Space sendButtonSpace;

  private ViewMessageInputBinding(@NonNull View rootView, @NonNull ImageButton attachmentButton,
      @NonNull Space attachmentButtonSpace, @NonNull BrandedEditText messageInput,
      @NonNull ImageButton messageSendButton, @NonNull BrandedButton sendButton,
      @NonNull Space sendButtonSpace) {
    this.rootView = rootView;
    this.attachmentButton = attachmentButton;
    this.attachmentButtonSpace = attachmentButtonSpace;
    this.messageInput = messageInput;
    this.messageSendButton = messageSendButton;
    this.sendButton = sendButton;
    this.sendButtonSpace = sendButtonSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are added into it and it becomes the root.
   */
  @NonNull
  public static ViewMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what rejects a null parent, using
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the new views to parent, so
    // nothing is added by hand afterwards.
    inflater.inflate(R.layout.view_message_input, parent);
    // Binds parent rather than the inflate result, so the lookups cover everything inside parent.
    return bind(parent);
  }

  @NonNull
  public static ViewMessageInputBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // The lookups run attachmentButton, attachmentButtonSpace, messageInput, messageSendButton,
    // sendButton, then sendButtonSpace. The first one missing is the one reported.
    missingId: {
      id = R.id.attachmentButton;
      ImageButton attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.attachmentButtonSpace;
      Space attachmentButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButtonSpace == null) {
        break missingId;
      }

      id = R.id.messageInput;
      BrandedEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageSendButton;
      ImageButton messageSendButton = ViewBindings.findChildViewById(rootView, id);
      if (messageSendButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      BrandedButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonSpace;
      Space sendButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonSpace == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as long as all six children are
      // found.
      return new ViewMessageInputBinding(rootView, attachmentButton, attachmentButtonSpace,
          messageInput, messageSendButton, sendButton, sendButtonSpace);
    }
    // Reached only through a break. getResourceName gives the failed id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
