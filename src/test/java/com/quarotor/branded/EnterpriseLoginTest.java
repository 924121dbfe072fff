/*
 * Drives the enterprise login screen with Robolectric against the stub hosts. Each test builds
 * MainActivity and reaches EnterpriseAccountLoginActivity in one of three ways: logging out from
 * Settings, asking EnterpriseAccountHelper for a login, or starting it directly. The test then
 * types credentials and polls for the outcome. The logIn and awaitError helpers share the sequence
 * most tests follow: fill both fields, click the login button, then wait with AppRun.waitFor
 * because the answer arrives later. Results are read back from the screen, from the request bodies
 * the stub server recorded, and from the app's private shared preferences.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.parse.ParseUser;
import com.quarotor.branded.activity.EnterpriseAccountLoginActivity;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.EnterpriseAccountHelper;
import com.quarotor.branded.helper.Utility;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Logout from Settings and the enterprise login it opens, checked by the auth server against its user file; the login it saves for autofill. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLoginTest {

    /**
     * A fresh MainActivity for each test, built and resumed in setUp; the login screens are
     * started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so requests the activity makes while it is set up are
        // answered by the stub.
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks login without waiting; callers follow it with awaitError or
     * AppRun.waitFor, since the check completes asynchronously.
     */
    private static void logIn(EnterpriseAccountLoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /**
     * Requires both visibility and an exact text match, so an error still showing from an earlier
     * attempt with a different message does not end the wait.
     */
    private static void awaitError(EnterpriseAccountLoginActivity login, int message) {
        TextView error = login.findViewById(R.id.errorTextView);
        AppRun.waitFor(login.getString(message), () -> error.getVisibility() == View.VISIBLE
                && error.getText().toString().equals(login.getString(message)));
    }

    /**
     * Covers the whole logout path. A name set on the user shows in Update Profile, and Logout
     * clears the current Parse user and opens the login. A wrong password and a disabled account
     * are each refused before the right password opens the profile over the login form.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void logoutOpensTheLoginWhichRefusesAWrongPasswordAndADisabledAccountThenShowsTheProfile() throws Exception {
        // SendEmailTest.logIn returns the logged-in user; this name is what the profile form must
        // show before logout.
        SendEmailTest.logIn().put("name", "Jordan R.");
        SettingsTest.tap(SettingsTest.openSettings(main), "Update Profile");
        SettingsTest.await(main, AccountProfileFragment.class);
        assertEquals("Jordan R.", ((EditText) main.findViewById(R.id.nameEditText)).getText().toString());
        main.getOnBackPressedDispatcher().onBackPressed();
        SettingsTest.tap(SettingsTest.await(main, SettingsFragment.class).getView().findViewById(R.id.listView), "Logout");
        // Checked straight after the tap, with no wait, so logout clears the user before the tap
        // returns.
        assertNull(ParseUser.getCurrentUser());
        EnterpriseAccountLoginActivity login = AppRun.next(main);

        // This password differs from the accepted one only in letter case, so the refusal shows
        // that password matching depends on case.
        logIn(login, "jordan@beartrapfestival.example", "trail-mix-42");
        awaitError(login, R.string.enterprise_auth_fail);

        // This account gets its own message, and the app also records the disabled flag on the
        // Parse installation, which the next wait looks for in the posted bodies.
        logIn(login, "casey@beartrapfestival.example", "Camp-Fire-7");
        awaitError(login, R.string.enterprise_auth_account_disabled);
        AppRun.waitFor("the installation marked", () -> StubServer.requests("parse.mediagroup.example/parse/installations").stream()
                .anyMatch(r -> r.body.contains("\"enterpriseAccountDisabled\":true")));

        // On success the profile fragment replaces the content of the login activity itself. The
        // expected name differs from the one set earlier, so it comes from the auth server's
        // answer.
        logIn(login, "jordan@beartrapfestival.example", "Trail-Mix-42");
        AppRun.waitFor("the profile", () -> login.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AccountProfileFragment);
        assertEquals("Jordan Reyes", ((EditText) login.findViewById(R.id.nameEditText)).getText().toString());
        View profile = login.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // The opaque background and the tap check that follows show that the profile both hides
        // and blocks the login form under it.
        assertEquals("the form beneath is covered", PixelFormat.OPAQUE, profile.getBackground().getOpacity());
        // Clears earlier started activities so the null check below sees only what the tap would
        // start.
        shadowOf(login).clearNextStartedActivities();
        AlarmActivityTest.tap(login.findViewById(R.id.requestLoginCredentialsButton));
        assertNull("a tap below the profile reaches the form beneath", shadowOf(login).getNextStartedActivity());
        assertEquals("jordan@beartrapfestival.example", ParseUser.getCurrentUser().getString("emailAddress"));
        // Update finishes the login activity, and by then the access token key is in the app's
        // private preferences.
        login.findViewById(R.id.updateButton).performClick();
        assertTrue(login.isFinishing());
        assertTrue(login.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE).contains(EnterpriseAccountHelper.accessTokenKey));
        // The first recorded login request, the refused one, already carries the app name.
        JSONObject sent = new JSONObject(StubServer.requests("auth.quarotor.example/auth/login").get(0).body);
        assertEquals("beartrapfestival", sent.getString("app"));
    }

    /**
     * Two calls for the same request open a single login screen. After login, the helper sends the
     * settings GET again and its answer reaches the success callback.
     */
    @Test
    public void aLoginSendsAgainTheRequestThatNeededIt() {
        ParseUser user = SendEmailTest.logIn();
        List<JSONObject> answers = new ArrayList<>();
        // Method, URL, no body, then success and error callbacks; errors are ignored here.
        EnterpriseAccountHelper.showLoginScreen(main, Request.Method.GET, Utility.buildBaseUrl(main) + "/rest/branded-app/settings/",
                null, answers::add, error -> { });
        EnterpriseAccountLoginActivity login = AppRun.next(main);
        EnterpriseAccountHelper.showLoginScreen(main, Request.Method.GET, Utility.buildBaseUrl(main) + "/rest/branded-app/settings/",
                null, answers::add, error -> { });
        // The second call starts no activity while the first login screen is open.
        assertNull("the login screen opens once", shadowOf(main).getNextStartedActivity());

        // The email is typed with a capital letter and still succeeds, so the account lookup does
        // not depend on case.
        logIn(login, "Jordan@beartrapfestival.example", "Trail-Mix-42");
        AppRun.waitFor("the request sent again", () -> answers.size() == 1);
        assertTrue(login.isFinishing());
        // The same ParseUser object stays current and receives the name from the login answer.
        assertEquals(user, ParseUser.getCurrentUser());
        assertEquals("Jordan Reyes", user.getString("name"));
    }

    @Test
    public void aSuccessfulLoginIsSavedAndFillsTheLoginScreenNextTime() {
        SendEmailTest.logIn();
        EnterpriseAccountLoginActivity login = AppRun.start(new Intent(main, EnterpriseAccountLoginActivity.class));
        logIn(login, "jordan@beartrapfestival.example", "Trail-Mix-42");
        AppRun.waitFor("the login", login::isFinishing);

        EnterpriseAccountLoginActivity again = AppRun.start(new Intent(main, EnterpriseAccountLoginActivity.class));
        EditText user = again.findViewById(R.id.userEditText);
        // The email is polled for because the fill may finish after the activity starts; the
        // password is then read without waiting.
        AppRun.waitFor("the saved login", () -> user.getText().toString().equals("jordan@beartrapfestival.example"));
        assertEquals("Trail-Mix-42", ((EditText) again.findViewById(R.id.passwordEditText)).getText().toString());
    }

    /**
     * Checks the hints and labels, that the email field sits above the password field, that the
     * password is masked, and that the last button fits a 360x640dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLoginScreenLabelsItsFieldsAndButtonsAndHidesThePassword() {
        EnterpriseAccountLoginActivity login = AppRun.start(new Intent(main, EnterpriseAccountLoginActivity.class));
        // Runs pending main-looper work so the views have their positions before getTop and
        // getBottom are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText user = login.findViewById(R.id.userEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        TextView request = login.findViewById(R.id.requestLoginCredentialsButton);
        assertEquals("[Email, Password, Log In, Request Login Credentials]", Arrays.asList(user.getHint(), password.getHint(),
                ((TextView) login.findViewById(R.id.loginButton)).getText(), request.getText()).toString());
        assertTrue(user.getBottom() <= password.getTop());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A bottom edge within the root view's height means the button is not cut off at this
        // screen size.
        assertTrue(request.getBottom() <= request.getRootView().getHeight());
    }
}
