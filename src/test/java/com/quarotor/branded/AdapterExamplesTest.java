/*
 * Builds the map and coupon list adapters as the content of a plain Activity and reads back what
 * the lists show. `texts` runs the main looper so the ListView lays out its rows. `collect` then
 * gathers every visible TextView with text, skipping hidden subtrees, and the results are sorted
 * by their top on screen so they read top to bottom. The coupon tests first write Landing and
 * LandingCouponClaimed objects into the default Realm inside one transaction. They pass the copied
 * results, together with the Realm, to the adapter. The tests share no state.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarotor.branded.adapter.LandingCouponsAdapter;
import com.quarotor.branded.adapter.MapAdapter;
import com.quarotor.branded.databinding.FragmentLandingCouponsBinding;
import com.quarotor.branded.databinding.MapBinding;
import com.quarotor.branded.model.Landing;
import com.quarotor.branded.model.LandingCouponClaimed;
import com.quarotor.branded.model.MapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** The README's examples of the map and coupon lists, run in a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class AdapterExamplesTest {

    @Test
    public void theMapExampleListsItsPlaces() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        MapBinding binding = MapBinding.inflate(screen.getLayoutInflater());
        MapAdapter adapter = new MapAdapter(screen);
        // Rows come out in the order the list is given.
        adapter.setData(Arrays.asList(new MapLocation("Main Stage"), new MapLocation("Campground"), new MapLocation("First Aid")));
        binding.listView.setAdapter(adapter);
        screen.setContentView(binding.getRoot());

        assertEquals(Arrays.asList("Main Stage", "Campground", "First Aid"), texts(binding.listView));
    }

    @Test
    public void theCouponsExampleListsClaimedAndAvailableCouponsUnderTheirHeaders() throws Exception {
        StubServer.mapHosts();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Realm realm = Realm.getDefaultInstance();
        // Realm objects can only be created and set inside a transaction, which is committed at
        // 274 before the adapter reads them.
        realm.beginTransaction();
        Landing bbq = realm.createObject(Landing.class);
        bbq.setObjectId("bbq");
        bbq.setLandingTitle("Free BBQ Plate");
        bbq.setLandingImage("https://www.beartrapfestival.example/images/camping.png");
        bbq.setCouponEndDate(new GregorianCalendar(2025, Calendar.AUGUST, 2, 23, 0).getTime());
        LandingCouponClaimed claimed = realm.createObject(LandingCouponClaimed.class);
        // The claimed object gets no title of its own, yet its row at 283 shows "Free BBQ Plate".
        // That makes the shared "bbq" object id the link to the Landing that the expected rows
        // rely on.
        claimed.setObjectId("bbq");
        claimed.setExpirationDate(new GregorianCalendar(2025, Calendar.AUGUST, 3, 12, 30).getTime());
        realm.commitTransaction();

        FragmentLandingCouponsBinding binding = FragmentLandingCouponsBinding.inflate(screen.getLayoutInflater());
        LandingCouponsAdapter adapter = new LandingCouponsAdapter(screen);
        // The Realm results are copied into ArrayLists before being handed over, and the Realm
        // goes along with them.
        adapter.setData(new ArrayList<>(realm.where(LandingCouponClaimed.class).findAll()),
                new ArrayList<>(realm.where(Landing.class).findAll()), realm);
        binding.listView.setAdapter(adapter);
        screen.setContentView(binding.getRoot());

        // Each coupon row reads button label, expiry, then title. Claimed rows show VIEW and
        // available ones GET, and the Landing still appears as available even though it is
        // claimed. The expiry shows the month as its number and uses a 12-hour clock, so 23:00
        // becomes 11:00 PM.
        assertEquals(Arrays.asList("CLAIMED COUPONS", "VIEW", "Expires: Sun, 8 3 2025, 12:30 PM", "Free BBQ Plate",
                "AVAILABLE COUPONS", "GET", "Expires: Sat, 8 2 2025, 11:00 PM", "Free BBQ Plate"), texts(binding.listView));
    }

    @Test
    public void theCouponsAdapterGivesEachRowsCouponAndListsTheAvailableOnesWithoutAClaimedList() throws Exception {
        StubServer.mapHosts();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Landing shuttle = realm.createObject(Landing.class);
        shuttle.setObjectId("shuttle");
        shuttle.setLandingTitle("Free Shuttle Ride");
        shuttle.setLandingImage("https://www.beartrapfestival.example/images/camping.png");
        shuttle.setCouponEndDate(new GregorianCalendar(2025, Calendar.AUGUST, 1, 9, 5).getTime());
        LandingCouponClaimed claimed = realm.createObject(LandingCouponClaimed.class);
        claimed.setObjectId("shuttle");
        // No expiration is set here, since this claimed object is only checked by identity through
        // getItem.
        realm.commitTransaction();

        LandingCouponsAdapter adapter = new LandingCouponsAdapter(screen);
        adapter.setData(new ArrayList<>(Arrays.asList(claimed)), new ArrayList<>(Arrays.asList(shuttle)), realm);
        // Item positions count claimed coupons first and available ones after, so the headers are
        // not items of their own.
        assertEquals(Arrays.asList(claimed, shuttle), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));

        // No claimed list: its "No claimed coupons" row, then the available coupons
        adapter.setData(null, new ArrayList<>(Arrays.asList(shuttle)), realm);
        // Position 0 is null, standing for the placeholder row.
        assertEquals(Arrays.asList(null, shuttle), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));
        FragmentLandingCouponsBinding binding = FragmentLandingCouponsBinding.inflate(screen.getLayoutInflater());
        binding.listView.setAdapter(adapter);
        screen.setContentView(binding.getRoot());

        // The hour has no leading zero, so 9:05 in the morning shows as 9:05 AM.
        assertEquals(Arrays.asList("CLAIMED COUPONS", "No claimed coupons", "AVAILABLE COUPONS", "GET", "Expires: Fri, 8 1 2025, 9:05 AM",
                "Free Shuttle Ride"), texts(binding.listView));
    }

    /** The texts a list shows, from top to bottom, once it is laid out. */
    private static List<String> texts(View list) {
        // Posted layout work must run before positions are read, or the rows would have no place
        // on screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> shown = new ArrayList<>();
        collect(list, shown);
        // List.sort is stable, so views that share a top keep the order in which the tree walk
        // found them.
        shown.sort(Comparator.comparingInt(AdapterExamplesTest::top));
        List<String> texts = new ArrayList<>();
        for (TextView textView : shown) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> shown) {
        // Both INVISIBLE and GONE views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so labels such as VIEW and GET are counted; a TextView with empty
        // text is neither kept nor walked into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * Only the vertical screen coordinate is used; the horizontal one is ignored.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
