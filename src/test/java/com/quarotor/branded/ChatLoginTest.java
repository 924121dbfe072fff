package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.parse.ParseObject;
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

/** The live chat's sign-in, opened from the main menu and from a show's chat link. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends Fragment> T await(Class<T> screenClass) {
        AppRun.waitFor(screenClass.getSimpleName(), () -> screenClass.isInstance(SettingsTest.screen(main)) && SettingsTest.screen(main).isResumed());
        return screenClass.cast(SettingsTest.screen(main));
    }

    @Test
    public void withoutAUserTheChatAsksForAProfile() {
        SettingsTest.tap(main.findViewById(R.id.menuListView), "Live Chat");
        await(AccountCreateFragment.class);
        assertEquals("Create Profile", SettingsTest.title(main));
    }

    @Test
    public void signInNeedsANicknameAndACityThenOpensTheShowsChat() {
        ParseUser user = SendEmailTest.logIn();
        Utility.deepLink("app://chat/Campfire%20Sessions", "", main, null);
        ChatLoginFragment login = await(ChatLoginFragment.class);
        assertEquals("Send Message", SettingsTest.title(main));

        ((EditText) login.getView().findViewById(R.id.nicknameEditText)).setText("TrailBear");
        login.getView().findViewById(R.id.loginButton).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please fill out all required fields", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();

        ((EditText) login.getView().findViewById(R.id.cityEditText)).setText("Casper");
        ((EditText) login.getView().findViewById(R.id.phoneEditText)).setText("3075550100");
        login.getView().findViewById(R.id.loginButton).performClick();
        ChatFragment chat = await(ChatFragment.class);
        assertEquals("Live Chat", SettingsTest.title(main));
        assertEquals("Campfire Sessions", ((TextView) chat.getView().findViewById(R.id.showNameTextView)).getText().toString());
        assertTrue(BrandedApplication.getContext().isOnChatScreen());

        AppRun.waitFor("the profile saved", () -> "Casper".equals(saved(user).getString("city")));
        ParseObject saved = saved(user);
        assertEquals("TrailBear", saved.getString("nickname"));
        assertEquals("3075550100", saved.getString("phone"));
        assertEquals(UIDManager.generateUID(main), saved.getString("uid"));
    }

    /** The user as the server has it. */
    private static ParseObject saved(ParseUser user) {
        List<ParseObject> found = new ArrayList<>();
        ParseQuery.getQuery("_User").getInBackground(user.getObjectId(), (object, e) -> found.add(object));
        AppRun.waitFor("the user", () -> !found.isEmpty());
        return found.get(0);
    }
}
