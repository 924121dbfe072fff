package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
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
        long start = SystemClock.uptimeMillis();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView loading = (TextView) ((android.view.ViewGroup) launch.findViewById(R.id.bottomView)).getChildAt(0);
        assertEquals("LOADING BEARTRAP FESTIVAL", loading.getText().toString());

        AppRun.waitFor("the main screen", launch::isFinishing);
        assertTrue(SystemClock.uptimeMillis() - start < BrandedApplication.getContext().getSplashScreenInterval());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomBannerOfTheReadmeExampleHidesOnNoFill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerFragment banner = new BannerFragment();
        main.changeFragment(banner);
        AppRun.waitFor("the banner", () -> banner.bottomBannerView != null);
        assertSame(banner.anchoredUnitView, banner.bottomBannerView.getParent());

        AppRun.waitFor("no fill", () -> banner.anchoredUnitView.getVisibility() == View.GONE);
    }
}
