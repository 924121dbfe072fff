/*
 * A ScrollView subclass whose only members are the two constructors used from code and from layout
 * XML inflation.
 */
package com.quarotor.branded.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ResponsiveScrollView extends ScrollView {

    public ResponsiveScrollView(Context context) {
        super(context);
    }

    public ResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
