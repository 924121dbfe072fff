/*
 * Text-entry field whose typeface comes from a named font style. Construction runs init, which
 * reads an optional fontStyle attribute from XML, converts it with
 * FontManager.FontStyle.fromString and then calls updateFont to look up the matching typeface on
 * the FontManager singleton. setFontStyle lets code change the style later and reapplies the font
 * straight away.
 */
package com.quarotor.branded.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quarotor.branded.R;
import com.quarotor.branded.helper.FontManager;

public class BrandedEditText extends AppCompatEditText {

    /**
     * Assigned after the superclass constructor finishes but before init runs, so a style given in
     * XML replaces this BODY default.
     */
    private FontManager.FontStyle fontStyle = FontManager.FontStyle.BODY;

    public BrandedEditText(Context context) {
        super(context);
        // No attribute set exists here, so the field keeps BODY and only the body font is applied.
        init(null);
    }

    public BrandedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BrandedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Resolved against the BrandedEditText styleable; the array is recycled below after
            // the single read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BrandedEditText);
            String style = a.getString(R.styleable.BrandedEditText_fontStyle);
            // When the layout omits fontStyle the read returns null and the default style is kept.
            if (style != null) {
                fontStyle = FontManager.FontStyle.fromString(style);
            }
            a.recycle();
        }
        // Runs on every construction path so the field never shows the platform default typeface.
        updateFont();
    }

    public void updateFont() {
        Typeface typeface;
        // Any style without its own case, BODY included, falls through to the regular body font.
        switch (fontStyle) {
            case HEADER:
                typeface = FontManager.getInstance().getHeaderFont();
                break;
            case HEADER_BOLD:
                typeface = FontManager.getInstance().getHeaderFontBold();
                break;
            case TITLE:
                typeface = FontManager.getInstance().getTitleFont();
                break;
            case BOLD:
                typeface = FontManager.getInstance().getBodyFontBold();
                break;
            case LIGHT:
                typeface = FontManager.getInstance().getBodyFontLight();
                break;
            case MEDIUM:
                typeface = FontManager.getInstance().getBodyFontMedium();
                break;
            case THIN:
                typeface = FontManager.getInstance().getBodyFontThin();
                break;
            default:
                typeface = FontManager.getInstance().getBodyFont();
                break;
        }
        setTypeface(typeface);
    }

    /**
     * Goes through the same fromString mapping as the XML attribute, and the new font is applied
     * immediately rather than on the next layout.
     */
    public void setFontStyle(String style) {
        this.fontStyle = FontManager.FontStyle.fromString(style);
        updateFont();
    }
}
