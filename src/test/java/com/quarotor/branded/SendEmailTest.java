/*
 * Exercises the Settings e-mail form under Robolectric. openForm reaches it through SettingsTest's
 * menu helpers, and submit fills the three fields and taps Submit. Results are read from the
 * dialog title, the outbox AccountService records and the requests StubServer logs. Each test
 * counts the outbox before submitting and passes that count to awaitEmail, so only a message sent
 * by that submit is returned, and a refused or suppressed submit can be shown to send nothing.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.UIDManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.AccountService;
import stubserver.StubServer;

/** The e-mail form of Settings: Report an Issue and Delete Your Profile, with its checks and the device ban. */
@RunWith(RobolectricTestRunner.class)
public class SendEmailTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Logs in anonymously, ignoring the callback, and polls until a current user exists.
     */
    static ParseUser logIn() {
        ParseAnonymousUtils.logIn((user, e) -> { });
        AppRun.waitFor("anonymous login", () -> ParseUser.getCurrentUser() != null);
        return ParseUser.getCurrentUser();
    }

    private SendEmailFragment openForm(String row) {
        SettingsTest.tap(SettingsTest.openSettings(main), row);
        return SettingsTest.await(main, SendEmailFragment.class);
    }

    private void submit(SendEmailFragment form, String name, String email, String message) {
        ((EditText) form.getView().findViewById(R.id.nameEditText)).setText(name);
        ((EditText) form.getView().findViewById(R.id.emailEditText)).setText(email);
        ((EditText) form.getView().findViewById(R.id.descriptionEditText)).setText(message);
        form.getView().findViewById(R.id.submitButton).performClick();
    }

    /**
     * Polls until the latest showing dialog has exactly this title, so a leftover dialog with
     * another title does not satisfy the wait.
     */
    private String awaitDialog(String title) {
        AppRun.waitFor("dialog " + title, () -> title.equals(dialogTitle()));
        return dialogTitle();
    }

    /**
     * Null when there is no dialog, it is not showing, or it lacks the AppCompat alert title view,
     * so waits on it keep polling.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Waits for the outbox to grow past the count taken before the submit, then returns its newest
     * entry; with 2 entries before, a third makes it return index 2.
     */
    private JSONObject awaitEmail(int before) {
        AppRun.waitFor("the e-mail sent", () -> AccountService.outbox().size() > before);
        List<JSONObject> outbox = AccountService.outbox();
        return outbox.get(outbox.size() - 1);
    }

    @Test
    public void reportAnIssueChecksTheFormThenSendsItAndSubscribesTheUser() throws Exception {
        ParseUser user = logIn();
        SendEmailFragment form = openForm("Report an Issue");
        assertEquals("Report an Issue", SettingsTest.title(main));
        assertEquals("Submit", ((TextView) form.getView().findViewById(R.id.submitButton)).getText().toString());
        int sent = AccountService.outbox().size();

        // An empty name fails first, then an address without an at sign, each with its own alert,
        // and the outbox count does not move.
        submit(form, "", "robin.okafor@mail.example", "The stream stops when the screen locks.");
        awaitDialog("Name can't be empty!");
        submit(form, "Robin Okafor", "robin.okafor at mail", "The stream stops when the screen locks.");
        awaitDialog("Email is invalid!");
        assertEquals(sent, AccountService.outbox().size());

        // The valid submit goes to the feedback address with the row title as subject. Its device
        // info carries the UID from UIDManager and the logged-in user's session token.
        submit(form, "Robin Okafor", "robin.okafor@mail.example", "The stream stops when the screen locks.");
        JSONObject email = awaitEmail(sent);
        awaitDialog("Thank You");
        assertEquals("app.feedback@beartrapfestival.example", email.getString("to"));
        assertEquals("Report an Issue", email.getString("subject"));
        assertEquals("Robin Okafor", email.getString("name"));
        assertEquals("The stream stops when the screen locks.", email.getString("message"));
        assertEquals(UIDManager.generateUID(main), email.getJSONObject("deviceInfo").getString("uid"));
        assertEquals(user.getSessionToken(), email.getJSONObject("deviceInfo").getString("sessionToken"));

        // The address is also subscribed, and a PUT to this user's record stores it as
        // emailAddress.
        AppRun.waitFor("the Sailthru subscription", () -> AccountService.subscribers().contains("robin.okafor@mail.example"));
        AppRun.waitFor("the profile saved", () -> StubServer.requests("parse.mediagroup.example/parse/users/" + user.getObjectId()).stream()
                .anyMatch(r -> r.method.equals("PUT") && r.body.contains("\"emailAddress\":\"robin.okafor@mail.example\"")));
    }

    @Test
    public void aBannedDeviceSeesAConfirmationButNothingIsSent() {
        // The secure ANDROID_ID is overwritten before the form opens; the ban endpoint is later
        // checked under the UID UIDManager computes for this device.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0b4a9c3d7e21");
        SendEmailFragment form = openForm("Report an Issue");
        int sent = AccountService.outbox().size();

        submit(form, "Robin Okafor", "robin.okafor@mail.example", "Hello");
        // The banned path still confirms, titled "Thank You!" with an exclamation mark unlike the
        // normal "Thank You". Yet the outbox does not grow and the ban endpoint is requested
        // exactly once.
        awaitDialog("Thank You!");
        assertEquals(sent, AccountService.outbox().size());
        assertEquals(1, StubServer.requests("apps.example/rest/branded-app/all-apps/banned-device/" + UIDManager.generateUID(main)).size());
    }

    @Test
    public void deleteYourProfileSendsTheRequestAndDeletesTheUser() throws Exception {
        ParseUser user = logIn();
        BrandedApplication.getContext().setAdsHidden(true);
        SendEmailFragment form = openForm("Delete Your Profile");
        int sent = AccountService.outbox().size();

        TextView info = form.getView().findViewById(R.id.infoTextView);
        // The info text starts with the delete_account_info string and a blank line, and its first
        // clickable span opens the store's subscriptions page.
        assertTrue(info.getText().toString().startsWith(main.getString(R.string.delete_account_info) + "\n\n"));
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.getText().length(), ClickableSpan.class);
        links[0].onClick(info);
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(main).getNextStartedActivity().getDataString());

        // The message may be empty for a deletion; the mail goes to two comma-joined privacy
        // addresses, with the user's address and the brand key in the subject.
        submit(form, "Robin Okafor", "robin.okafor@mail.example", "");
        JSONObject email = awaitEmail(sent);
        assertEquals("privacy@company.example,privacy.support@company.example", email.getString("to"));
        assertEquals("Acme Privacy Policy App User Removal - robin.okafor@mail.example (beartrapfestival)", email.getString("subject"));

        // Completion means a DELETE for this user's record with no current user left, plus an
        // installation update that removes its user pointer.
        AppRun.waitFor("the user deleted", () -> StubServer.requests("parse.mediagroup.example/parse/users/" + user.getObjectId()).stream()
                .anyMatch(r -> r.method.equals("DELETE")) && ParseUser.getCurrentUser() == null);
        AppRun.waitFor("the installation unlinked", () -> StubServer.requests("parse.mediagroup.example/parse/installations").stream()
                .anyMatch(r -> r.body.contains("\"user\":{\"__op\":\"Delete\"}")));
    }
}
