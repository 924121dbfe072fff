/*
 * Paints a view's background with a top-to-bottom linear gradient built from colours read out of a
 * resource array. The view's tag records that the background came from here, so removeGradient
 * clears only backgrounds this class set.
 */
package com.quarotor.branded.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class GradientUtil {
    private static final String GRADIENT_TAG = "gradient_layer";

    public static void applyGradient(View view, int[] colors) {
        // An empty colour list removes any gradient set here instead of drawing one.
        if (colors.length == 0) { removeGradient(view); return; }
        // A single colour is doubled into a two-stop gradient, which renders as a solid fill.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors.length == 1 ? new int[] { colors[0], colors[0] } : colors
        );
        // The tag marks the background as ours; removeGradient checks it before clearing.
        view.setTag(GRADIENT_TAG);
        view.setBackground(gd);
    }
    public static void removeGradient(View view) { if (GRADIENT_TAG.equals(view.getTag())) { view.setBackground(null); view.setTag(null); } }
    /**
     * Entries that are not colours read as 0 (transparent), and the TypedArray is recycled on both
     * return paths.
     */
    public static int[] getGradientColors(Context context, int colorArrayResId) { TypedArray ta = context.getResources().obtainTypedArray(colorArrayResId); if (ta.length() == 0) { ta.recycle(); return new int[] {}; } int[] colors = new int[ta.length()]; for (int i = 0; i < ta.length(); i++) { colors[i] = ta.getColor(i, 0); } ta.recycle(); return colors; }
}
