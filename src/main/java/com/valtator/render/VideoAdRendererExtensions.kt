/*
 * Lazily supplies two overlay views on a NimbusAdView. Each getter looks the view up by its id
 * and, only when none is found, builds one, tags it with that id and adds it to the ad view.
 * Repeated reads therefore return the same child instead of stacking duplicates.
 */
@file:JvmName("VideoAdRendererKt")

package com.valtator.render

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

internal inline val NimbusAdView.progressBar: ProgressBar get() {
    return findViewById(R.id.nimbus_progress) ?: ProgressBar(
        context,
        null,
        android.R.attr.progressBarStyleHorizontal
    ).apply {
        id = R.id.nimbus_progress
        // The bar starts hidden and determinate with a max of 100, so progress is set as a 0 to
        // 100 value and must be made visible elsewhere.
        max = 100
        isIndeterminate = false
        visibility = View.GONE
        progressTintList = ColorStateList.valueOf(Color.parseColor("#039C9E"))

        addView(this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getPx(3),
            Gravity.BOTTOM
        ))
    }
}

internal inline val NimbusAdView.logo: ImageView get() {
    return findViewById(R.id.nimbus_logo) ?: ImageView(context).apply {
        id = R.id.nimbus_logo
        setImageResource(R.drawable.ic_nimbus_logo)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        adjustViewBounds = true
        setPadding(getPx(16), 0, 0, getPx(8))
        bringToFront()

        addView(this, FrameLayout.LayoutParams(
            getPx(54),
            getPx(16),
            Gravity.START or Gravity.BOTTOM
        ))
    }
}
