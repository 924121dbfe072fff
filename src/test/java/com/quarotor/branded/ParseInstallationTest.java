/*
 * Logs in an anonymous Parse user against the stub Parse server, sets an email on it, and asks the
 * app to copy the user data onto the current installation. It then reads the last body posted to
 * the installations endpoint and checks that it carries the email and a pointer with the user's
 * object id.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ParseService;
import stubserver.StubServer;

/** The user's profile goes onto this app install on the Parse server. */
@RunWith(RobolectricTestRunner.class)
public class ParseInstallationTest {

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
    }

    @Test
    public void theUsersProfileIsSavedToTheInstallation() throws Exception {
        // One-element array so the login callback can hand back its user; the wait polls until it
        // is set.
        ParseUser[] user = new ParseUser[1];
        ParseAnonymousUtils.logIn((loggedIn, e) -> user[0] = loggedIn);
        AppRun.waitFor("login", () -> user[0] != null);
        user[0].put("emailAddress", "fan@example.com");

        BrandedApplication.getContext().saveUserDataToInstallation();
        // The installation gets an object id once the stub server has answered the save.
        AppRun.waitFor("installation saved", () -> ParseInstallation.getCurrentInstallation().getObjectId() != null);

        List<StubServer.Request> saves = StubServer.requests(ParseService.HOST + "/parse/installations");
        // The last save is taken because other saves to the installation may have been recorded
        // earlier.
        JSONObject saved = new JSONObject(saves.get(saves.size() - 1).body);
        assertEquals("fan@example.com", saved.getString("emailAddress"));
        assertEquals(user[0].getObjectId(), saved.getJSONObject("user").getString("objectId"));
    }
}
