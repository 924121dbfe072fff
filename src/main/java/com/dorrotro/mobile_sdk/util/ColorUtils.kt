package com.dorrotro.mobile_sdk.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Turns a web colour into one Color.parseColor reads: "rgba(r,g,b,a)" and "rgb(r,g,b)" become
 * "#AARRGGBB", "#rgb" becomes "#rrggbb"; anything else is returned as it is.
 */
fun prepColors(color: String): String {
    val value = color.trim()
    val function = Regex("rgba?\\(([^)]*)\\)").matchEntire(value.lowercase(Locale.ROOT))
    if (function != null) {
        val parts = function.groupValues[1].split(",").map { it.trim() }
        if (parts.size < 3) return color
        val alpha = parts.getOrNull(3)?.toFloatOrNull() ?: 1f
        return String.format(
            Locale.ROOT, "#%02X%02X%02X%02X",
            (alpha.coerceIn(0f, 1f) * 255).roundToInt(),
            parts[0].toFloat().roundToInt(), parts[1].toFloat().roundToInt(), parts[2].toFloat().roundToInt()
        )
    }
    if (Regex("#[0-9a-fA-F]{3}").matches(value)) {
        return "#" + value.substring(1).map { "$it$it" }.joinToString("")
    }
    return color
}

/**
 * Parses a palette colour; an invalid one is reported and gives 0, so only that colour stays unset.
 */
@ColorInt
fun parsePaletteColor(color: String?): Int = try {
    Color.parseColor(color)
} catch (e: IllegalArgumentException) {
    println("Palette has invalid colors: $e")
    0
}

/**
 * Tints a switch: the thumb in [color] when on and grey when off, the track a lighter shade of each.
 */
fun setSwitchColor(switch: SwitchCompat, @ColorInt color: Int) {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    switch.thumbTintList = ColorStateList(states, intArrayOf(color, Color.LTGRAY))
    switch.trackTintList = ColorStateList(states, intArrayOf(ColorUtils.setAlphaComponent(color, 0x80), Color.GRAY))
}

/**
 * Returns a copy of [drawable] tinted with [color], leaving the drawable it came from unchanged.
 */
fun setDrawableTint(drawable: Drawable, @ColorInt color: Int): Drawable {
    val tinted = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTint(tinted, color)
    return tinted
}
