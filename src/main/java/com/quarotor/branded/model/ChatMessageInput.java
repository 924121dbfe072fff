/*
 * Builds itself: each constructor passes its arguments to RelativeLayout, then inflates
 * view_message_input and adds that layout's views to this one, discarding the returned binding.
 */
package com.quarotor.branded.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quarotor.branded.databinding.ViewMessageInputBinding;

/** The live chat's message input: the field and its send button (view_message_input). */
public class ChatMessageInput extends RelativeLayout {

    public ChatMessageInput(Context context) {
        super(context);
        ViewMessageInputBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Used when the view is inflated from XML, so the attributes reach the superclass before the
     * children are added.
     */
    public ChatMessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewMessageInputBinding.inflate(LayoutInflater.from(context), this);
    }
}
