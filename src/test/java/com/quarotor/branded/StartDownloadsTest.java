/*
 * Checks what Setting and AlertHelper fetch from StubServer's mapped hosts, what lands in Realm
 * and what values are applied to BrandedApplication. Each download test starts the fetch and then
 * polls Realm with AppRun.waitFor until the expected row count appears. The settings test edits a
 * stored row and downloads again, to show that the rows are replaced rather than appended. The ads
 * and splash tests call the Setting appliers and read the results from the application.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarotor.branded.helper.AlertHelper;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.AlertChannel;
import com.quarotor.branded.model.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** What the app downloads from the site when it opens, stored in Realm, and the settings it applies. */
@RunWith(RobolectricTestRunner.class)
public class StartDownloadsTest {

    private BrandedApplication app;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        app = BrandedApplication.getContext();
        // The Realm is opened on the test thread, so each waitFor poll queries it again and sees
        // rows committed by the download.
        realm = Realm.getDefaultInstance();
    }

    @Test
    public void settingsAreDownloadedIntoRealmInPlaceOfTheOldOnes() {
        Setting.downloadAndImportSettings();
        AppRun.waitFor("settings", () -> realm.where(Setting.class).findAll().size() == 3);

        Setting.setAppLoadingAdTimerSetting();
        // The downloaded appLoadingAdTimer is "4" (see the second wait below) and the splash
        // interval becomes 4000, that value times 1000.
        assertEquals(4000, app.getSplashScreenInterval());
        assertEquals(Arrays.asList("country", "festival"), Utility.dfpGenreCustomTargeting());

        realm.beginTransaction();
        // Changed to "9" inside a transaction so that the next download has to overwrite it; a
        // count still at 3 afterwards shows replacement, not duplication.
        realm.where(Setting.class).equalTo("settingName", "appLoadingAdTimer").findFirst().setSettingValue("9");
        realm.commitTransaction();
        Setting.downloadAndImportSettings();
        AppRun.waitFor("settings again", () -> "4".equals(realm.where(Setting.class).equalTo("settingName", "appLoadingAdTimer").findFirst().getSettingValue()));
        assertEquals(3, realm.where(Setting.class).findAll().size());
    }

    @Test
    public void alertChannelsAreDownloadedIntoRealm() {
        AlertHelper.downloadAndImportAlertChannels();
        AppRun.waitFor("alert channels", () -> realm.where(AlertChannel.class).findAll().size() == 3);

        List<String> names = new ArrayList<>();
        for (AlertChannel channel : realm.where(AlertChannel.class).findAll()) {
            names.add(channel.getName());
        }
        // The names are compared in the order Realm returns the rows.
        assertEquals(Arrays.asList("Festival News", "Lineup Changes", "Weather Alerts"), names);
    }

    @Test
    public void adsAreHiddenOnlyForAnAdFreeSubscriptionBoughtOnThisDevice() {
        Setting.setAdsHiddenSetting();
        assertFalse(app.isAdsHidden());

        // commit() writes synchronously, so the next setAdsHiddenSetting call already reads the
        // entitlement flag.
        app.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.iap_entitlement_key), true).commit();
        Setting.setAdsHiddenSetting();
        assertTrue(app.isAdsHidden());
    }

    @Test
    public void withoutTheSettingsTheSplashKeepsItsDefaultInterval() {
        // Nothing is downloaded in this test, so the applier falls back to 5000 and the targeting
        // list stays empty.
        Setting.setAppLoadingAdTimerSetting();
        assertEquals(5000, app.getSplashScreenInterval());
        assertTrue(Utility.dfpGenreCustomTargeting().isEmpty());
    }
}
