/*
 * Drives Settings under Robolectric from MainActivity's menu and holds static helpers that the
 * other test classes shown here reuse. screen reads the fragment in the content frame, and await
 * polls until one of a given class is resumed. rows reads the titles an adapter would show, and
 * tap clicks a row by its title. The tests cover the rows and what each opens, the consent
 * dialog's effect on ad personalization, and the debugger's copy, e-mail and clear buttons.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.AlertHelper;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.AlertChannel;
import com.quarotor.branded.model.DebugLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** Settings, opened from the main menu as a user would, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        // Points the consent service at the StubServer host before the activity starts, ahead of
        // the consent dialog the Do Not Sell test opens.
        ServiceGenerator.setBaseUrl(StubServer.base("consent.cmp-vendor.example"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens Settings from the main menu, as a tap on its row does. */
    static ListView openSettings(MainActivity main) {
        tap(main.findViewById(R.id.menuListView), "Settings");
        AppRun.waitFor("settings", () -> screen(main) instanceof SettingsFragment);
        return screen(main).getView().findViewById(R.id.listView);
    }

    /**
     * May be null when the frame is empty; callers check instanceof or isInstance before using it.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits for the screen of that class to show in the main activity. */
    static <T extends Fragment> T await(MainActivity main, Class<T> screenClass) {
        // Requires resumed as well as the right class, so the view is attached and a screen still
        // being replaced does not count.
        AppRun.waitFor(screenClass.getSimpleName(), () -> screenClass.isInstance(screen(main)) && screen(main).isResumed());
        return screenClass.cast(screen(main));
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Settings rows use titleTextView and menu rows menuTextView, so either list can be
            // read; a row with neither throws NullPointerException.
            TextView title = row.findViewById(R.id.titleTextView) != null ? row.findViewById(R.id.titleTextView) : row.findViewById(R.id.menuTextView);
            rows.add(title.getText().toString());
        }
        return rows;
    }

    static void tap(ListView list, String title) {
        // Takes the first row with exactly this title; on a miss the assertion message lists all
        // rows.
        int position = rows(list).indexOf(title);
        assertTrue(title + " in " + rows(list), position >= 0);
        // The row view is built fresh, and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String title(MainActivity main) {
        // Reads the title from the action bar's custom view, not from the activity title.
        return ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreenOrPage() {
        AlertHelper.downloadAndImportAlertChannels();
        // Three alert channels must be in Realm before Settings opens: Alert Settings lists them
        // under a header, four rows in all.
        AppRun.waitFor("alert channels", () -> Realm.getDefaultInstance().where(AlertChannel.class).findAll().size() == 3);
        ListView settings = openSettings(main);
        assertEquals("Settings", title(main));
        assertEquals("[Alarm Clock, Sleep Timer, Alert Settings, Weather Settings, Create Profile, Delete Your Profile, "
                + "Do Not Sell or Share, Privacy Policy, Terms and Conditions, App Updates, Report an Issue]", rows(settings).toString());

        // Each entry is row title, fragment simple name and expected action-bar title. Delete Your
        // Profile and Report an Issue share SendEmailFragment and differ only by title. Do Not
        // Sell, Privacy Policy and Terms are left out because they open a dialog or start an
        // activity instead.
        String[][] screens = {{"Alarm Clock", "AlarmListFragment", "Alarm Clock"}, {"Sleep Timer", "SleepTimerFragment", "Sleep Timer"},
                {"Alert Settings", "AlertsSettingsFragment", "Alert Settings"}, {"Weather Settings", "WeatherSettingsFragment", "Weather Settings"},
                {"Create Profile", "AccountCreateFragment", "Create Profile"}, {"Delete Your Profile", "SendEmailFragment", "Delete Your Profile"},
                {"App Updates", "AppUpdatesFragment", "App Updates"}, {"Report an Issue", "SendEmailFragment", "Report an Issue"}};
        for (String[] screen : screens) {
            tap(openSettingsAgain(), screen[0]);
            // Matches on the simple name because the table holds names rather than classes.
            AppRun.waitFor(screen[1], () -> screen(main).getClass().getSimpleName().equals(screen[1]) && screen(main).isResumed());
            assertEquals(screen[2], title(main));
            if (screen[1].equals("AlertsSettingsFragment")) {
                assertEquals("[Alerts, Festival News, Lineup Changes, Weather Alerts]", alertRows().toString());
            }
            // Back returns to Settings, which openSettingsAgain waits for before the next tap.
            main.getOnBackPressedDispatcher().onBackPressed();
        }

        // These two rows start view intents carrying the external source query instead of opening
        // a fragment.
        tap(openSettingsAgain(), "Privacy Policy");
        assertEquals(Uri.parse("https://www.beartrapfestival.example/privacy?source=external"), shadowOf(main).getNextStartedActivity().getData());
        tap(openSettingsAgain(), "Terms and Conditions");
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://www.beartrapfestival.example/terms?source=external"), terms.getData());
    }

    private ListView openSettingsAgain() {
        return await(main, SettingsFragment.class).getView().findViewById(R.id.listView);
    }

    private List<String> alertRows() {
        // The Alert Settings root view is itself the list; header rows show headerTextView and
        // channel rows alertSettingTextView.
        ListView list = (ListView) screen(main).getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.headerTextView) != null ? row.findViewById(R.id.headerTextView) : row.findViewById(R.id.alertSettingTextView);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void doNotSellOrShareSetsAdPersonalizationByTheChoice() {
        tap(openSettings(main), "Do Not Sell or Share");
        View preferences = consentPreferences();
        SwitchCompat marketing = preferences.findViewById(com.dorrotro.mobile_sdk.R.id.sw_marketing);
        // Marketing starts off; turning it on and accepting enables publisher personalization in
        // the ads request configuration.
        assertFalse(marketing.isChecked());
        marketing.performClick();
        preferences.findViewById(com.dorrotro.mobile_sdk.R.id.tv_accept).performClick();
        assertEquals(PublisherPrivacyPersonalizationState.ENABLED, MobileAds.getRequestConfiguration().getPublisherPrivacyPersonalizationState());

        // The dialog must be gone before reopening, or the tag lookup could return the old
        // instance.
        AppRun.waitFor("dialog closed", () -> main.getSupportFragmentManager().findFragmentByTag("ConsentCategoryDialogFragment") == null);
        tap(openSettingsAgain(), "Do Not Sell or Share");
        preferences = consentPreferences();
        SwitchCompat optOut = preferences.findViewById(com.dorrotro.mobile_sdk.R.id.sw_opt_out);
        // Opting out and accepting disables personalization and removes Marketing from the
        // consented categories.
        optOut.performClick();
        preferences.findViewById(com.dorrotro.mobile_sdk.R.id.tv_accept).performClick();
        assertEquals(PublisherPrivacyPersonalizationState.DISABLED, MobileAds.getRequestConfiguration().getPublisherPrivacyPersonalizationState());
        assertFalse(BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().toString().contains("Marketing"));
    }

    private View consentPreferences() {
        // Waits for the dialog fragment found by its tag and for its view, which holds the
        // switches.
        AppRun.waitFor("storage preferences", () -> {
            Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("ConsentCategoryDialogFragment");
            return dialog != null && dialog.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag("ConsentCategoryDialogFragment").getView();
    }

    @Test
    public void theDebuggerCopiesEmailsAndClearsTheLog() {
        // commit() writes synchronously, so the flag is stored before the deep link runs.
        main.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE).edit().putBoolean("debugMode", true).commit();
        DebugLog.log(main, "Stream started");
        Utility.deepLink("app://debugger", "", main, null);
        // The debugger's edit text appearing marks that the deep link opened it.
        AppRun.waitFor("debugger", () -> main.findViewById(R.id.debugEditText) != null);
        EditText log = main.findViewById(R.id.debugEditText);

        // Copy puts the whole log text on the clipboard, including the entry logged above.
        main.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(log.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(log.getText().toString().contains("Stream started"));

        // E-mail starts a send-to intent whose stream extra is log.txt in the app's external files
        // directory.
        main.findViewById(R.id.emailButton).performClick();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        File logFile = new File(main.getExternalFilesDir(null), "log.txt");
        assertEquals(Uri.fromFile(logFile), email.getParcelableExtra(Intent.EXTRA_STREAM));

        // Clear empties the text view and deletes that file.
        main.findViewById(R.id.clearButton).performClick();
        assertEquals("", log.getText().toString());
        assertFalse(logFile.exists());
    }
}
