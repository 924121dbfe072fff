/*
 * A RelativeLayout that adds no behaviour; its two constructors serve creation from code and
 * inflation from layout XML.
 */
package com.quarotor.branded.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WidgetTitleView extends RelativeLayout {

    public WidgetTitleView(Context context) {
        super(context);
    }

    public WidgetTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
