/*
 * A WebView subclass whose only members are the two constructors used from code and from layout
 * XML inflation.
 */
package com.quarotor.branded.model;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
