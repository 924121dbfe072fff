/*
 * Binds the chat layout: a RelativeLayout root plus seven required children, among them a message
 * list, a message input, a show-name header and a shows button. inflate inflates the layout
 * without attaching it, optionally adds the root to the given parent, then delegates to bind. bind
 * resolves each child id in declaration order and either builds the binding or throws, naming the
 * first absent id. Because the constructor runs only after every lookup succeeds, no public field
 * is ever null.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.messages.MessagesList;
import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.model.ChatMessageInput;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View bottomInsetBg;

  @NonNull
  public final ImageView chatArrowImageView;

  @NonNull
  public final ChatMessageInput input;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final BrandedTextView showNameTextView;

  /**
   * A nested RelativeLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout showNameView;

  @NonNull
  public final BrandedButton showsButton;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull View bottomInsetBg,
      @NonNull ImageView chatArrowImageView, @NonNull ChatMessageInput input,
      @NonNull MessagesList messagesList, @NonNull BrandedTextView showNameTextView,
      @NonNull RelativeLayout showNameView, @NonNull BrandedButton showsButton) {
    this.rootView = rootView;
    this.bottomInsetBg = bottomInsetBg;
    this.chatArrowImageView = chatArrowImageView;
    this.input = input;
    this.messagesList = messagesList;
    this.showNameTextView = showNameTextView;
    this.showNameView = showNameView;
    this.showsButton = showsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without a container; the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater returns the parent instead of
    // the layout's root, and bind must receive the layout's own root; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the seven lookups either assigns its local or breaks here with id left at the
    // failing lookup; if both input and showsButton are absent, only input is reported and the
    // later lookups are skipped.
    missingId: {
      id = R.id.bottom_inset_bg;
      View bottomInsetBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsetBg == null) {
        break missingId;
      }

      id = R.id.chatArrowImageView;
      ImageView chatArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatArrowImageView == null) {
        break missingId;
      }

      id = R.id.input;
      // Each found view is cast to the declared local type on assignment, so an id whose view has
      // an incompatible type throws ClassCastException rather than reaching the missing-id path.
      ChatMessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.showNameTextView;
      BrandedTextView showNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (showNameTextView == null) {
        break missingId;
      }

      id = R.id.showNameView;
      RelativeLayout showNameView = ViewBindings.findChildViewById(rootView, id);
      if (showNameView == null) {
        break missingId;
      }

      id = R.id.showsButton;
      BrandedButton showsButton = ViewBindings.findChildViewById(rootView, id);
      if (showsButton == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // only after all seven lookups have passed.
      return new FragmentChatBinding((RelativeLayout) rootView, bottomInsetBg, chatArrowImageView,
          input, messagesList, showNameTextView, showNameView, showsButton);
    }
    // getResourceName gives the full package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
