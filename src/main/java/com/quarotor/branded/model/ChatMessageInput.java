package com.quarotor.branded.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatMessageInput extends RelativeLayout {

    public ChatMessageInput(Context context) {
        super(context);
    }

    public ChatMessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
