/*
 * Walks the live chat flow in MainActivity against the stub server and Parse. It covers sign-up on
 * the create-profile screen, the chat sign-in, and reaching the chat from the menu, a deep link, a
 * push broadcast and a push-started activity. Each step waits for the expected fragment and checks
 * the toolbar title. The current Parse user carries over between steps and changes where "Live
 * Chat" leads: to profile creation with no user, and straight to the chat after sign-in. saved
 * reads the user back from the server to check what the sign-in stored.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParsePushBroadcastReceiver;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.UIDManager;
import com.quarotor.branded.helper.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The live chat's sign-in, opened from the main menu and from a show's chat link, and its chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aNewUserCreatesAProfileThenChatsAndAChatPushNamesTheShow() {
        // The first visit is left at once, to check that back from the forwarded screen returns to
        // the menu.
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Live Chat");
        SettingsTest.await(main, AccountCreateFragment.class);
        backToTheMenu();
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Live Chat");
        AccountCreateFragment create = SettingsTest.await(main, AccountCreateFragment.class);
        assertEquals("Create Profile", SettingsTest.title(main));

        // Mismatched passwords bring up an alert and create no user.
        AccountTest.fill(create, "sam@beartrapfestival.example", "Honey-Pot-9", "Honey-Pot-8");
        create.getView().findViewById(R.id.createAccountButton).performClick();
        assertEquals("The passwords don't match.", AccountTest.alert());
        assertNull(ParseUser.getCurrentUser());

        AccountTest.fill(create, "sam@beartrapfestival.example", "Honey-Pot-9", "Honey-Pot-9");
        create.getView().findViewById(R.id.createAccountButton).performClick();
        // A successful sign-up moves on to the chat sign-in and makes the new account, with its
        // email, the current Parse user.
        ChatLoginFragment login = SettingsTest.await(main, ChatLoginFragment.class);
        assertEquals("sam@beartrapfestival.example", ParseUser.getCurrentUser().getString("emailAddress"));

        ((EditText) login.getView().findViewById(R.id.nicknameEditText)).setText("Sam");
        ((EditText) login.getView().findViewById(R.id.cityEditText)).setText("Red Lodge");
        login.getView().findViewById(R.id.loginButton).performClick();
        ChatFragment chat = SettingsTest.await(main, ChatFragment.class);
        TextView show = chat.getView().findViewById(R.id.showNameTextView);
        // Waits until both the show name and the message field are visible on screen, not only
        // attached.
        AppRun.waitFor("the chat laid out", () -> show.getGlobalVisibleRect(new Rect())
                && chat.getView().findViewById(R.id.messageInput).getGlobalVisibleRect(new Rect()));

        // A chat push whose url names a show switches the open chat to that show, with %20 decoded
        // to a space.
        main.sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE).setPackage(main.getPackageName())
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, "{\"alert\":\"Join us\",\"url\":\"app://chat/Night%20Owls\"}"));
        AppRun.waitFor("the show of the push", () -> show.getText().toString().equals("Night Owls"));

        backToTheMenu();
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Live Chat");
        // Once signed in, the menu entry skips both forms and opens the chat directly.
        SettingsTest.await(main, ChatFragment.class);
        backToTheMenu();
    }

    /** Back from a screen the chat sign-in forwarded to returns to where the user came from. */
    private void backToTheMenu() {
        main.getOnBackPressedDispatcher().onBackPressed();
        // Finished when the back stack is empty and both the menu list and the slides pager show
        // again.
        AppRun.waitFor("the main menu", () -> main.getSupportFragmentManager().getBackStackEntryCount() == 0
                && main.findViewById(R.id.menuListView).isShown() && main.findViewById(R.id.slidesViewPager).isShown());
    }

    @Test
    public void signInNeedsANicknameAndACityThenOpensTheShowsChat() {
        // With a user already logged in, the deep link leads to the chat sign-in, not to profile
        // creation.
        ParseUser user = SendEmailTest.logIn();
        Utility.deepLink("app://chat/Campfire%20Sessions", "", main, null);
        ChatLoginFragment login = SettingsTest.await(main, ChatLoginFragment.class);
        assertEquals("Send Message", SettingsTest.title(main));

        ((EditText) login.getView().findViewById(R.id.nicknameEditText)).setText("TrailBear");
        login.getView().findViewById(R.id.loginButton).performClick();
        // Leaving the city empty shows this alert instead of moving on.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please fill out all required fields", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();

        ((EditText) login.getView().findViewById(R.id.cityEditText)).setText("Casper");
        ((EditText) login.getView().findViewById(R.id.phoneEditText)).setText("3075550100");
        login.getView().findViewById(R.id.loginButton).performClick();
        ChatFragment chat = SettingsTest.await(main, ChatFragment.class);
        assertEquals("Live Chat", SettingsTest.title(main));
        assertEquals("Campfire Sessions", ((TextView) chat.getView().findViewById(R.id.showNameTextView)).getText().toString());
        assertTrue(BrandedApplication.getContext().isOnChatScreen());

        // The profile is saved in the background, so the test polls the server until the city
        // appears.
        AppRun.waitFor("the profile saved", () -> "Casper".equals(saved(user).getString("city")));
        ParseObject saved = saved(user);
        assertEquals("TrailBear", saved.getString("nickname"));
        assertEquals("3075550100", saved.getString("phone"));
        // The stored uid is the one UIDManager generates for this context.
        assertEquals(UIDManager.generateUID(main), saved.getString("uid"));

        // A new MainActivity started with push data in its intent, as when the notification is
        // tapped, opens the chat for the show in the url.
        MainActivity tapped = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, "{\"url\":\"app://chat/Sunday%20Bluegrass%20Brunch\"}")).setup().get();
        ChatFragment linked = SettingsTest.await(tapped, ChatFragment.class);
        assertEquals("Sunday Bluegrass Brunch", ((TextView) linked.getView().findViewById(R.id.showNameTextView)).getText().toString());
    }

    /** The user as the server has it. */
    static ParseObject saved(ParseUser user) {
        List<ParseObject> found = new ArrayList<>();
        // The callback fills the list from a background query, and waitFor keeps idling the main
        // looper until it has run.
        ParseQuery.getQuery("_User").getInBackground(user.getObjectId(), (object, e) -> found.add(object));
        AppRun.waitFor("the user", () -> !found.isEmpty());
        // The first element is the fetched user.
        return found.get(0);
    }
}
