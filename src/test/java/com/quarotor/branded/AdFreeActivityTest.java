/*
 * Opens the ad-free paywall by clicking menu row 3 of MainActivity and waits until the offering
 * text appears before each test. The tests check the prices and trial text drawn from the stub
 * billing offering. They also check that a purchase closes the paywall while ads stay on and no
 * entitlement key is stored, and that a restore shows the error dialog and keeps the paywall open.
 * The trial wording is tested on its own by replacing the private `rcPackages` list through
 * reflection and calling the private `trialText` method on each built package.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.quarotor.branded.activity.AdFreeActivity;
import com.quarotor.branded.activity.MainActivity;
import com.revenuecat.purchases.Package;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import stubserver.StubServer;

/** The ad-free paywall, opened from the menu: the billing's offerings, and purchase and restore answered unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AdFreeActivityTest {

    private AdFreeActivity paywall;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.menuListView);
        // Position and id are both 3; no row view is passed.
        menu.performItemClick(null, 3, 3);
        paywall = AppRun.next(main);
        // A non-empty savings text is what marks the offering as shown, so every test starts with
        // the paywall filled in.
        AppRun.waitFor("offerings", () -> text(R.id.savings_textview).length() > 0);
    }

    @Test
    public void showsThePricesSavingsAndFreeTrialOfTheOffering() {
        assertEquals("$4.99 / Month", text(R.id.monthly_button));
        assertEquals("$39.99 / Year", text(R.id.annual_button));
        assertEquals("Save Over 49% Annually", text(R.id.savings_textview));
        assertEquals("Beartrap Festival Ad-Free - First Week Free!", text(R.id.title_textview));
        assertTrue(text(R.id.description_textview).startsWith("Subscribe now and enjoy your first week free."));
        assertTrue(text(R.id.perks_textview).endsWith("\nFirst Week Free - Cancel Anytime"));
    }

    @Test
    public void aPurchaseEndsWithoutGoingAdFree() {
        paywall.findViewById(R.id.annual_button).performClick();
        AppRun.waitFor("the paywall to close", paywall::isFinishing);

        // Ads stay on after the purchase closes the paywall, and the entitlement key is absent
        // from the app's preferences.
        assertFalse(BrandedApplication.getContext().isAdsHidden());
        assertFalse(paywall.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE)
                .contains(paywall.getString(R.string.iap_entitlement_key)));
    }

    @Test
    public void aRestoreFindsNoSubscriptionAndSaysSo() {
        // Taken before the click so the wait can end on the first dialog that replaces it.
        Dialog spinner = ShadowDialog.getLatestDialog();
        paywall.findViewById(R.id.restore_purchases_button).performClick();
        AppRun.waitFor("the error", () -> ShadowDialog.getLatestDialog() != spinner);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(paywall.getString(R.string.restore_purchases_error_message), message.getText().toString());
        // A failed restore leaves the paywall open with ads still on.
        assertFalse(paywall.isFinishing());
        assertFalse(BrandedApplication.getContext().isAdsHidden());
    }

    @Test
    public void theFreeTrialIsAFirstPhaseFreeForOneIso8601Period() throws Exception {
        // A free phase with one cycle and a single-unit period is worded by unit: one unit gives
        // "First Week", and a count above one gives the plural, as with P3D giving "First 3 Days".
        assertEquals("First Week Free", trialText(0, 1, "P1W"));
        assertEquals("First 3 Days Free", trialText(0, 1, "P3D"));
        assertEquals("First 2 Months Free", trialText(0, 1, "P2M"));
        assertEquals("First Year Free", trialText(0, 1, "P1Y"));
        // Any of a non-zero price, two cycles, or a period with two units (P1M2W) gives no trial
        // text.
        assertNull(trialText(990000, 1, "P1M"));
        assertNull(trialText(0, 2, "P1W"));
        assertNull(trialText(0, 1, "P1M2W"));
    }

    /**
     * Builds a one-package offering whose product and only pricing phase share the same price
     * object, so `micros` sets both at once. The package replaces `rcPackages` on the live
     * paywall, and `trialText` then reads that single package.
     */
    private String trialText(long micros, int cycles, String period) throws Exception {
        String price = "{\"formatted\": \"\", \"amountMicros\": " + micros + ", \"currencyCode\": \"USD\"}";
        Package monthly = new Package(new JSONObject("{\"product\": {\"sku\": \"monthly\", \"price\": " + price
                + ", \"defaultOption\": {\"pricingPhases\": [{\"billingPeriod\": \"" + period + "\", \"billingCycleCount\": "
                + cycles + ", \"price\": " + price + "}]}}}"));
        Field packages = AdFreeActivity.class.getDeclaredField("rcPackages");
        packages.setAccessible(true);
        packages.set(paywall, Collections.singletonList(monthly));
        Method trialText = AdFreeActivity.class.getDeclaredMethod("trialText");
        trialText.setAccessible(true);
        return (String) trialText.invoke(paywall);
    }

    /**
     * Read back as a String so that empty text gives length 0, as the wait at 144 needs.
     */
    private String text(int id) {
        return ((TextView) paywall.findViewById(id)).getText().toString();
    }
}
