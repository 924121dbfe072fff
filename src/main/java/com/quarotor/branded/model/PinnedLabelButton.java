package com.quarotor.branded.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quarotor.branded.R;
import com.quarotor.branded.helper.FontManager;

public class PinnedLabelButton extends BrandedButton {

    // Always use the header font, ignoring any requested bold/italic style
    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(FontManager.getInstance().getHeaderFont());
    }

    public PinnedLabelButton(Context context) {
        super(context);
    }

    public PinnedLabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedLabelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Update the label text and the leading badge drawable
    public void setPinnedLabel(String title, boolean pinned, Context context) {

        // If no title has been set, display the default 'pinned gallery' label
        if (title == null || title.isEmpty()) {
            super.setText(context.getString(R.string.pinned_gallery));
        } else {
            super.setText(title.toUpperCase());
        }
        // Update the drawable depending on if an item is pinned or not
        if (pinned) {
            super.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.pinned_gallery_badge),
                    null, null, null);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
