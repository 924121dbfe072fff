/*
 * Drives the scavenger hunt through MainActivity under Robolectric. Each test taps the main menu,
 * fills the sign-up form, opens a challenge and presses its action button. It then checks the
 * result in three places: the points string in the "com.quarotor" preferences, the
 * ScavengerHuntUserChallenges and ScavengerHuntUser objects read back through Parse, and the
 * intents, dialogs or toasts the app produced. signUp must come first in each challenge test,
 * because savedChallenges and huntUser filter on the scavengerHuntUser id it leaves in the
 * preferences. Background work is polled through AppRun.waitFor rather than assumed finished.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.model.ScavengerHuntChallenge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** The scavenger hunt, opened from the main menu as a new user would: sign-up, the challenges and their points. */
@RunWith(RobolectricTestRunner.class)
public class ScavengerHuntTest {

    /**
     * The activity under test, rebuilt by setUp for every test; every helper finds its views
     * through it.
     */
    private MainActivity main;
    /**
     * The app's "com.quarotor" preferences, read for the running points total and for the hunt
     * user's object id that the server lookups match against.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so it is already in effect for any request the
        // activity makes while starting.
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = main.getSharedPreferences("com.quarotor", Context.MODE_PRIVATE);
    }

    /**
     * Looks up the fragment in the main content frame afresh on each call, so it follows screen
     * changes.
     */
    private Fragment screen() {
        return SettingsTest.screen(main);
    }

    /**
     * Polls until the content frame holds a fragment of this class that has reached resumed, so
     * its view exists before it is tapped; the class's simple name labels the wait.
     */
    private <T extends Fragment> T await(Class<T> screenClass) {
        AppRun.waitFor(screenClass.getSimpleName(), () -> screenClass.isInstance(screen()) && screen().isResumed());
        return screenClass.cast(screen());
    }

    private void type(int id, String text) {
        ((EditText) screen().getView().findViewById(id)).setText(text);
    }

    /**
     * Picks a birthday exactly yearsAgo years before today, keeping today's month and day. With 18
     * the age is 18 to the day, which the 21-or-older rule still refuses; 30 passes.
     */
    private void pickBirthday(int yearsAgo) {
        screen().getView().findViewById(R.id.birthdayTextField).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar birthday = Calendar.getInstance();
        picker.updateDate(birthday.get(Calendar.YEAR) - yearsAgo, birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's confirm listener run and fill the birthday
        // field before the next tap reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the message of the alert Play Now raised, or null when the latest alert is not
     * showing; it dismisses the alert either way, so the next call does not read a stale one.
     */
    private String playNowRefusal() {
        screen().getView().findViewById(R.id.playNowButton).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = alert.isShowing() ? shadowOf(alert).getMessage().toString() : null;
        alert.dismiss();
        return message;
    }

    /** Signs up through the form, and is on the challenges. */
    private ListView signUp() {
        // Expects the main menu as setUp leaves it. The values entered pass every check the
        // sign-up test exercises: all fields filled, age 30 and the box checked.
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Scavenger Hunt");
        await(SignUpScavengerHuntFragment.class);
        type(R.id.fullNameTextField, "Casey Jones");
        type(R.id.phoneTextField, "3075550100");
        type(R.id.zipcodeTextField, "82601");
        pickBirthday(30);
        ((android.widget.CheckBox) screen().getView().findViewById(R.id.checkBox)).setChecked(true);
        screen().getView().findViewById(R.id.playNowButton).performClick();
        return await(ScavengerHuntChallengesFragment.class).getView().findViewById(R.id.listView);
    }

    /**
     * Taps the row whose title matches exactly and waits for the action screen; tap fails the test
     * when no row has that title.
     */
    private ScavengerHuntActionFragment openChallenge(ListView list, String title) {
        SettingsTest.tap(list, title);
        return await(ScavengerHuntActionFragment.class);
    }

    /**
     * The label carries both the action and its points, e.g. "SUBMIT CODE  -  50 PTS", with two
     * spaces on each side of the dash.
     */
    private String actionLabel() {
        return ((TextView) screen().getView().findViewById(R.id.actionButton)).getText().toString();
    }

    /**
     * For actions that complete on one tap: presses the button and waits for the app to return to
     * the challenge list.
     */
    private ListView completeAndReturn() {
        screen().getView().findViewById(R.id.actionButton).performClick();
        return awaitList();
    }

    private ListView awaitList() {
        return await(ScavengerHuntChallengesFragment.class).getView().findViewById(R.id.listView);
    }

    /**
     * The total is stored as a string, and "0" is returned while the key is absent.
     */
    private String points() {
        return prefs.getString("scavengerHuntPoints", "0");
    }

    /** The objects of a Parse class on the server. */
    static List<ParseObject> objects(String className) {
        // Holds the single result list filled by the background callback; the wait ends as soon as
        // the callback has run, whatever it passed.
        List<List<ParseObject>> found = new ArrayList<>();
        ParseQuery.getQuery(className).findInBackground((objects, e) -> found.add(objects));
        AppRun.waitFor(className, () -> !found.isEmpty());
        return found.get(0);
    }

    /** What this user saved for a challenge on the server. */
    private List<ParseObject> savedChallenges(String challengeId) {
        // Keeps records whose user pointer is this device's hunt user and whose challenge pointer
        // has the given id; with no stored user id, equals(null) is false and the list stays
        // empty.
        List<ParseObject> saved = new ArrayList<>();
        for (ParseObject object : objects("ScavengerHuntUserChallenges")) {
            if (((ParseObject) object.get("user")).getObjectId().equals(prefs.getString("scavengerHuntUser", null))
                    && ((ParseObject) object.get("challenge")).getObjectId().equals(challengeId)) {
                saved.add(object);
            }
        }
        return saved;
    }

    /**
     * Finds the hunt user whose id the preferences hold; throwing instead of returning null lets a
     * bare call serve as a check that sign-up created it.
     */
    private ParseObject huntUser() {
        for (ParseObject object : objects("ScavengerHuntUser")) {
            if (object.getObjectId().equals(prefs.getString("scavengerHuntUser", null))) {
                return object;
            }
        }
        throw new AssertionError("no ScavengerHuntUser");
    }

    @Test
    public void signUpRefusesAMissingFieldAndTheUnderAgedThenShowsTheChallenges() {
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Scavenger Hunt");
        await(SignUpScavengerHuntFragment.class);
        assertEquals("Festival Scavenger Hunt", SettingsTest.title(main));

        // The action bar's image button opens the FAQ dialog, whose views are looked up through
        // the dialog rather than the activity.
        main.imageButton.performClick();
        AppRun.waitFor("FAQs", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.faqListView) != null);
        Dialog faqs = ShadowDialog.getLatestDialog();
        assertEquals("Contest FAQs", ((TextView) faqs.findViewById(R.id.textView)).getText().toString());
        ListView faqList = faqs.findViewById(R.id.faqListView);
        assertEquals(3, faqList.getAdapter().getCount());
        TextView answer = faqList.getAdapter().getView(0, null, faqList).findViewById(R.id.answer);
        assertEquals("Festival guests 21 and older.", answer.getText().toString());
        faqs.findViewById(R.id.closeButton).performClick();

        // Zip code and birthday are still empty, so the first Play Now is refused for missing
        // fields.
        type(R.id.fullNameTextField, "Casey Jones");
        type(R.id.phoneTextField, "3075550100");
        ((android.widget.CheckBox) screen().getView().findViewById(R.id.checkBox)).setChecked(true);
        assertEquals("You must fill in all fields", playNowRefusal());

        // With the zip filled but no birthday picked the age check refuses, and it refuses again
        // for a birthday exactly 18 years back.
        type(R.id.zipcodeTextField, "82601");
        assertEquals("We're sorry you must be 21 years or older to participate.", playNowRefusal());
        pickBirthday(18);
        assertEquals("We're sorry you must be 21 years or older to participate.", playNowRefusal());
        // After three refusals no server user carries the id the preferences hold, so a refused
        // attempt creates none.
        assertTrue(objects("ScavengerHuntUser").stream().noneMatch(u -> u.getObjectId().equals(prefs.getString("scavengerHuntUser", ""))));

        // Thirty years back passes the age rule, and Play Now leads to the list of eight
        // challenges in the order asserted below.
        pickBirthday(30);
        screen().getView().findViewById(R.id.playNowButton).performClick();
        ListView challenges = awaitList();
        assertEquals("[Secret Word at the Main Stage, Check Out the Lineup, Selfie at the Bear Statue, Check In at Beartrap Meadow, "
                + "Post About the Festival, Share on Facebook, Post a Festival Photo, Find the Golden Bear Token]", SettingsTest.rows(challenges).toString());
        // Used as an assertion: it throws unless the server holds the user whose id sign-up
        // stored.
        huntUser();
        // Waits until a request to the installations endpoint carries ScavengerHunt in its body.
        AppRun.waitFor("the hunt's notifications", () -> StubServer.requests("parse.mediagroup.example/parse/installations").stream()
                .anyMatch(r -> r.body.contains("ScavengerHunt")));
    }

    @Test
    public void aCodeAnsweredWrongThenRightAwardsItsPointsOnce() {
        ListView challenges = signUp();
        ScavengerHuntActionFragment challenge = openChallenge(challenges, "Secret Word at the Main Stage");
        // Before any answer the header shows 0 PTS, and the page holds a text input with id code.
        assertEquals("SUBMIT CODE  -  50 PTS", actionLabel());
        assertEquals("0 PTS", main.scavengerHuntPointsTV.getText().toString());
        WebView page = challenge.getView().findViewById(R.id.actionWebView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<input type='text' id='code'"));

        // The page's script answers with what the user typed in its code field
        challenge.getView().findViewById(R.id.actionButton).performClick();
        // evaluateJavascript hands results back JSON-encoded, so a typed word arrives wrapped in
        // quotes; a wrong word is fed first.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"grizzly\"");
        // A wrong code raises the Invalid Code alert and leaves the total at "0".
        assertEquals("Invalid Code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("0", points());

        challenge.getView().findViewById(R.id.actionButton).performClick();
        // The right word sends the app back to the list. The total becomes 50, one record links
        // this user to chCode0001, and the server-side user holds 50 points and the version
        // string.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"HONEYBEAR\"");
        challenges = awaitList();
        assertEquals("50", points());
        assertEquals(1, savedChallenges("chCode0001").size());
        assertEquals(50, huntUser().getInt("points"));
        assertEquals("2025.1", huntUser().getString("version"));

        // Done once: the challenge is listed as completed and does not open again
        TextView row = challenges.getAdapter().getView(0, null, challenges).findViewById(R.id.subTitleTextView);
        assertEquals("COMPLETED", row.getText().toString());
        SettingsTest.tap(challenges, "Secret Word at the Main Stage");
        // Idling after the tap gives any screen change time to happen before awaitList confirms
        // the list is still in front.
        shadowOf(Looper.getMainLooper()).idle();
        awaitList();
        assertEquals("50", points());
        assertEquals(1, savedChallenges("chCode0001").size());
    }

    @Test
    public void aLinkAwardsItsPointsOnceAndOpensTheLink() {
        openChallenge(signUp(), "Check Out the Lineup");
        assertEquals("VIEW LINK  -  10 PTS", actionLabel());
        // One tap both completes the challenge and starts a view intent for its page, so the
        // started activity is read after returning to the list.
        ListView challenges = completeAndReturn();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.beartrapfestival.example/lineup/", browser.getDataString());
        // Ten points and one chLink0001 record; the second tap on the row below leaves the total
        // at 10.
        assertEquals("10", points());
        assertEquals(1, savedChallenges("chLink0001").size());

        SettingsTest.tap(challenges, "Check Out the Lineup");
        shadowOf(Looper.getMainLooper()).idle();
        awaitList();
        assertEquals("10", points());
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedWithItsChallenge() throws Exception {
        openChallenge(signUp(), "Selfie at the Bear Statue");
        assertEquals("SUBMIT PHOTO NOW  -  25 PTS", actionLabel());

        // The device: a camera app, which the user lets the app use
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The feature flag, the granted permission and a resolvable capture activity are all in
        // place before the tap, so the tap can start a capture intent for result.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        screen().getView().findViewById(R.id.actionButton).performClick();
        // The capture intent carries an output URI, and the test plays the camera by writing bytes
        // there.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A short fixed byte array, written to the output URI and later compared byte for byte.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0x9C, (byte) 0xFF, (byte) 0xD9};
        try (OutputStream out = main.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // The result has no data intent, so the app must take the photo from the output URI it
        // supplied.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);

        awaitList();
        assertEquals("25", points());
        // The first chPhoto001 record holds the uploaded file; reading its URL back must give
        // exactly the bytes written.
        ParseFile uploaded = (ParseFile) savedChallenges("chPhoto001").get(0).get("photo");
        try (InputStream in = new URL(uploaded.getUrl()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void aPostWithoutTheXAppAwardsItsPointsOnTheSecondTap() {
        openChallenge(signUp(), "Post About the Festival");
        assertEquals("POST TO X  -  15 PTS", actionLabel());
        // With no activity registered to post, the first tap only shows a toast and relabels the
        // button; nothing is awarded.
        screen().getView().findViewById(R.id.actionButton).performClick();
        assertEquals("Twitter app isn't found", ShadowToast.getTextOfLatestToast());
        assertEquals("I POSTED TO X!  -  15 PTS", actionLabel());
        assertEquals("0", points());

        // The second tap, on the relabelled button, completes the challenge: 15 points, and the
        // record stores the prefilled post text.
        completeAndReturn();
        assertEquals("15", points());
        assertEquals("Having a great time at #BeartrapFestival!", savedChallenges("chTweet001").get(0).getString("tweet"));
    }

    @Test
    public void aCheckInNearThePlaceAwardsItsPoints() {
        openChallenge(signUp(), "Check In at Beartrap Meadow");
        assertEquals("CHECK-IN NOW  -  30 PTS", actionLabel());

        // The device's location, which the user lets the app use
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        screen().getView().findViewById(R.id.actionButton).performClick();
        // The tap shows this alert while the app waits for a fix.
        assertEquals("Checking location...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // This first fix lies 0.0115 degrees of latitude, about 1.3 km, north of the second; the
        // alert stays up and nothing is awarded.
        shadowOf(locationManager).simulateLocation(location(42.7600, -106.3187));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("0", points());

        // Two seconds pass before the second, nearer fix, which completes the check-in with 30
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(locationManager).simulateLocation(location(42.7485, -106.3190));
        awaitList();
        assertEquals("30", points());
        assertEquals(1, savedChallenges("chLocate01").size());
        // The stored latitude is 42.7481, not the reported 42.7485, so without saveLocation the
        // record does not hold the device's position.
        assertEquals(42.7481, savedChallenges("chLocate01").get(0).getDouble("locationLat"), 1e-9);
    }

    @Test
    public void aCheckInThatSavesTheLocationWaitsForThePlaceOnceLocationIsAllowed() throws Exception {
        ListView challenges = signUp();
        // The hunt asks for the user's location with this check-in
        Realm realm = Realm.getDefaultInstance();
        // Sets the private saveLocation flag on the stored chLocate01 challenge by reflection
        // before the challenge is opened; if no such row exists, findFirst returns null and
        // setBoolean throws.
        Field saveLocation = ScavengerHuntChallenge.class.getDeclaredField("saveLocation");
        saveLocation.setAccessible(true);
        saveLocation.setBoolean(realm.where(ScavengerHuntChallenge.class).equalTo("objectId", "chLocate01").findFirst(), true);
        realm.close();
        ScavengerHuntActionFragment challenge = openChallenge(challenges, "Check In at Beartrap Meadow");

        // The first tap asks for the location, which the user then allows
        screen().getView().findViewById(R.id.actionButton).performClick();
        // The grant is recorded on the application shadow, then the granted result is delivered
        // straight to the fragment's permission callback.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        challenge.onRequestPermissionsResult(8, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Checking location...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Four seconds with no fix leave no points and no record, so the check-in waits for a
        // location rather than finishing on a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0", points());
        assertEquals(0, savedChallenges("chLocate01").size());

        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(location(42.7485, -106.3190));
        awaitList();
        assertEquals("30", points());
        // Here the stored latitude is the reported 42.7485 itself, unlike the 42.7481 stored
        // without the flag.
        assertEquals(42.7485, savedChallenges("chLocate01").get(0).getDouble("locationLat"), 1e-9);
    }

    @Test
    public void anEmailLinkInTheChallengeOpensTheMailApp() {
        ScavengerHuntActionFragment challenge = openChallenge(signUp(), "Check Out the Lineup");
        WebView page = challenge.getView().findViewById(R.id.actionWebView);
        // The page's WebViewClient claims a mailto URL by returning true and starts a send-to
        // intent with the same data instead of loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:hunt@beartrapfestival.example"));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hunt@beartrapfestival.example", mail.getDataString());
    }

    /**
     * Builds a GPS-provider fix at the given coordinates, stamped with the current wall-clock and
     * elapsed-realtime times so it is dated now on both clocks.
     */
    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
