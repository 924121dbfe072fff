/*
 * Checks the splash screen and the bottom banner against a stub ad service that has no ads to
 * serve. On no fill the splash finishes before its configured interval and starts MainActivity,
 * and a horizontal swipe finishes it at once. The banner inside BannerFragment is hidden on no
 * fill, and its load callback, called directly, shows it with a top margin. Each test maps the
 * stub hosts first and builds its own activities.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarotor.branded.activity.LaunchActivity;
import com.quarotor.branded.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The splash ad and the bottom banner against the ad service, which has no ads (no fill). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
    }

    @Test
    public void theSplashAdHasNoFillSoTheSplashMovesOnBeforeItsTime() {
        // Taken before the activity is built, so the measured time includes all of its setup.
        long start = SystemClock.uptimeMillis();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView loading = (TextView) ((android.view.ViewGroup) launch.findViewById(R.id.bottomView)).getChildAt(0);
        assertEquals("LOADING BEARTRAP FESTIVAL", loading.getText().toString());

        AppRun.waitFor("the main screen", launch::isFinishing);
        // Finishing sooner than the splash interval shows that the no-fill answer, not the timer,
        // moved the splash on.
        assertTrue(SystemClock.uptimeMillis() - start < BrandedApplication.getContext().getSplashScreenInterval());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSwipeOnTheSplashMovesOnToTheMainScreen() {
        // Only created, not started or resumed, so the test drives the screen by touch alone.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertFalse(launch.isFinishing());
        ViewGroup content = launch.findViewById(android.R.id.content);
        // Without a measure and layout the content stays 0 by 0 and the touch events at 406 would
        // miss it.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);

        long t = SystemClock.uptimeMillis();
        // A left-to-right drag at height 400, from x 100 to 400 over 40 ms.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400, 400, 0));
        // Checked right after the events with no wait, so the swipe finishes the splash
        // synchronously.
        assertTrue(launch.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomBannerOfTheReadmeExampleHidesOnNoFill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerFragment banner = new BannerFragment();
        main.changeFragment(banner);
        // The banner view is only set some time after the fragment is shown, so the test waits for
        // it.
        AppRun.waitFor("the banner", () -> banner.bottomBannerView != null);
        // The banner sits directly inside the anchored unit, whose visibility is what the no-fill
        // check reads.
        assertSame(banner.anchoredUnitView, banner.bottomBannerView.getParent());

        AppRun.waitFor("no fill", () -> banner.anchoredUnitView.getVisibility() == View.GONE);
    }

    @Test
    public void theBottomBannerShowsWhenAnAdLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerFragment banner = new BannerFragment();
        main.changeFragment(banner);
        AppRun.waitFor("the banner", () -> banner.bottomBannerView != null);

        banner.bottomBannerView.getAdListener().onAdLoaded(); // the ad service has an ad for the slot
        // After the load callback the anchored unit is visible, and the banner has a top margin of
        // 5.
        assertEquals(View.VISIBLE, banner.anchoredUnitView.getVisibility());
        assertEquals(5, ((ViewGroup.MarginLayoutParams) banner.bottomBannerView.getLayoutParams()).topMargin);
    }
}
