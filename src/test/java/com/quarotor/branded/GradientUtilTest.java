/*
 * Checks that GradientUtil.applyGradient accepts a one-color array and that the resulting
 * background draws onto a 100x100 bitmap; there are no assertions, so only an exception fails it.
 */
package com.quarotor.branded;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quarotor.branded.helper.GradientUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gradient background of a color array. */
@RunWith(RobolectricTestRunner.class)
public class GradientUtilTest {

    @Test
    public void aGradientOfOneColorDraws() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        GradientUtil.applyGradient(view, new int[] { Color.RED });
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
