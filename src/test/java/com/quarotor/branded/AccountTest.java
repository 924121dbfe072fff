/*
 * Drives the account flow through the Settings list of a Robolectric-built MainActivity against
 * the stub server. A profile is created with e-mail updates on and its city is changed, and after
 * a logout the server's answers to a duplicate create and a wrong password are checked before the
 * original password logs back in. Each test gets a fresh `main` from setUp. Waits on Settings, on
 * the created profile form and on the server-side state go through the SettingsTest and AppRun
 * helpers, in the order the screens appear. The form filler and the alert reader are static.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.AccountService;
import stubserver.StubServer;

/** A user's profile from Settings: created, updated, and logged into again, with the Parse server's checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so the host mapping is already in place for
        // anything MainActivity does during setup.
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Logging in passes an empty confirmation, as at 88 and 92; creating passes the password
     * twice.
     */
    static void fill(AccountCreateFragment create, String email, String password, String confirmation) {
        ((EditText) create.getView().findViewById(R.id.userEditText)).setText(email);
        ((EditText) create.getView().findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) create.getView().findViewById(R.id.confirmPasswordEditText)).setText(confirmation);
    }

    /** The message of the alert that shows, which is then closed. */
    static String alert() {
        // Only an AlertDialog that is still showing counts, so an earlier alert that was
        // dismissed, or a dialog of another kind, never satisfies the wait.
        AppRun.waitFor("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // Dismissing here means the next alert() call cannot match this same dialog again.
        alert.dismiss();
        return message;
    }

    /**
     * Each call waits for SettingsFragment, so a call whose result is dropped still acts as a wait
     * for the app to return to Settings.
     */
    private ListView settings() {
        return SettingsTest.await(main, SettingsFragment.class).getView().findViewById(R.id.listView);
    }

    @Test
    public void aProfileIsCreatedUpdatedAndLoggedIntoAgain() {
        SettingsTest.tap(SettingsTest.openSettings(main), "Create Profile");
        AccountCreateFragment create = SettingsTest.await(main, AccountCreateFragment.class);
        fill(create, "alex@beartrapfestival.example", "Ranger-5", "Ranger-5");
        ((ToggleButton) create.getView().findViewById(R.id.emailUpdatesToggleButton)).setChecked(true);
        create.getView().findViewById(R.id.createAccountButton).performClick();
        // The toggle at 66 should put the address on the stub service's subscriber list; the wait
        // ends once it appears there.
        AppRun.waitFor("the e-mail updates", () -> AccountService.subscribers().contains("alex@beartrapfestival.example"));
        // A created profile swaps the Settings rows to include Update Profile and Logout.
        assertTrue(SettingsTest.rows(settings()).containsAll(Arrays.asList("Update Profile", "Logout")));

        SettingsTest.tap(settings(), "Update Profile");
        AccountProfileFragment profile = SettingsTest.await(main, AccountProfileFragment.class);
        // The profile form comes up already holding the e-mail the profile was created with.
        assertEquals("alex@beartrapfestival.example", ((EditText) profile.getView().findViewById(R.id.emailEditText)).getText().toString());
        ((EditText) profile.getView().findViewById(R.id.cityEditText)).setText("Cody");
        profile.getView().findViewById(R.id.updateButton).performClick();
        settings();
        ParseUser user = ParseUser.getCurrentUser();
        // The server's saved copy of the user is checked, not only the local object.
        AppRun.waitFor("the city saved", () -> "Cody".equals(ChatLoginTest.saved(user).getString("city")));

        ParseUser.logOutInBackground();
        main.getOnBackPressedDispatcher().onBackPressed();
        SettingsTest.tap(SettingsTest.openSettings(main), "Create Profile");
        create = SettingsTest.await(main, AccountCreateFragment.class);
        fill(create, "alex@beartrapfestival.example", "Other-1", "Other-1");
        create.getView().findViewById(R.id.createAccountButton).performClick();
        // The server rejects a second create that uses the e-mail from 65.
        assertEquals("Account already exists for this username.", alert());

        fill(create, "alex@beartrapfestival.example", "Ranger-6", "");
        create.getView().findViewById(R.id.loginButton).performClick();
        // Ranger-6 does not match the Ranger-5 password set at 65.
        assertEquals("Invalid username/password.", alert());

        fill(create, "alex@beartrapfestival.example", "Ranger-5", "");
        create.getView().findViewById(R.id.loginButton).performClick();
        settings();
        // Logging back in gives the same server object, which still carries the city saved at 78.
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
        assertEquals("Cody", ParseUser.getCurrentUser().getString("city"));
    }
}
