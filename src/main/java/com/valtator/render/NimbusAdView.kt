package com.valtator.render

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view an ad is shown in. */
open class NimbusAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** [dp] in pixels of this screen. */
    internal fun getPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
