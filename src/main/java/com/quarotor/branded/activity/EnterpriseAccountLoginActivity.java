/*
 * Signs a user in against an enterprise auth server and then ties the result to the Parse user.
 * The login button posts the typed username, password and an app identifier as JSON to the
 * configured auth URL through the shared Volley queue. On success the tokens are saved and the
 * credentials are offered to the Play services credential store. parseLogin then copies profile
 * fields onto the current Parse user, or onto a newly created anonymous one, and the application's
 * held request is queued again. A 401 reply sets authFail, which both the inline error text and
 * the help e-mail subject read, and each resume tries to prefill the fields from a saved password
 * credential.
 */
package com.quarotor.branded.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.LogInCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.quarotor.branded.AccountProfileFragment;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.EnterpriseAccountHelper;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.VolleySingleton;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseAccountLoginActivity extends AppCompatActivity {
    /**
     * Request code passed when Play services needs the user to confirm saving a credential;
     * onActivityResult only forwards to the superclass.
     */
    private static final int RC_SAVE = 2523;

    private EditText userEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private Button requestLoginCredentialsButton;
    private Dialog progress_spinner;
    private TextView errorTextView;
    private RelativeLayout logoView;
    /**
     * Starts true, so the generic failure text and the plain e-mail subject are used until a 401
     * body of "Account Disabled" sets it false. A later "Unauthorized" sets it back to true, and
     * any other 401 body leaves it unchanged.
     */
    private boolean authFail = true;
    /**
     * Created in onResume rather than onCreate, so retrieveCredentials and
     * storeCredentialsForAutoFill rely on the activity having resumed at least once.
     */
    private CredentialsClient mCredentialsClient;

    private static final String analyticsScreenClass = "Enterprise Account Login Screen";
    private static final String supportEmail = "support@insider-app.example";
    private static final String supportSubject = "TSM Insider: Login Assistance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait; tablets keep whatever orientation the system chooses.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_enterprise_account_login);

        userEditText = findViewById(R.id.userEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                login();
            }
        });

        requestLoginCredentialsButton = findViewById(R.id.requestLoginCredentialsButton);
        requestLoginCredentialsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestLoginCredentials();
            }
        });

        // One dialog is reused for every attempt: it is shown when a request is queued and
        // dismissed on a Volley error, in the anonymous-login callback, or just before finish.
        progress_spinner = Utility.LoadingSpinner(this);

        errorTextView = findViewById(R.id.errorTextView);

        logoView = findViewById(R.id.logoView);
        // Sizes the logo area to three quarters of the screen width by converting px to dp, taking
        // 3/4, and converting back. A 1080 px wide screen at density 3.0 gives 360 dp, then 270
        // dp, then 810 px.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = getResources().getDisplayMetrics().density;
        float dpWidth  = displayMetrics.widthPixels / density;
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (null != layoutParams) {
            // The cast truncates before the integer division, so a 411.4 dp width gives 1234 / 4 =
            // 308 dp.
            int height = (int)(3.0f * dpWidth) / 4;
            double pixelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            layoutParams.height = (int)pixelHeight;
            logoView.setLayoutParams(layoutParams);
        }

        // Pads the content root by the system bar insets so the form is not drawn under the status
        // or navigation bar. Returning the insets unconsumed lets child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);

            return windowInsets;
        });
    }

    /**
     * Asks Play services for a saved password credential. Any unsuccessful task is only logged and
     * the fields stay as they are.
     */
    private void retrieveCredentials() {
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        mCredentialsClient.request(request).addOnCompleteListener(
                new OnCompleteListener<CredentialRequestResponse>() {
                    @Override
                    public void onComplete(Task<CredentialRequestResponse> task) {
                        if (task.isSuccessful()) {
                            onCredentialRetrieved(task.getResult().getCredential());
                            return;
                        }

                        System.out.println("COULDNT RETRIEVE CREDENTIALS");
                    }
                });
    }

    /**
     * Prefills both fields so the user only has to tap the login button; credentials that carry an
     * account type are ignored.
     */
    private void onCredentialRetrieved(Credential credential) {
        String accountType = credential.getAccountType();

        // Only password credentials have no account type
        if (accountType == null) {
            userEditText.setText(credential.getId());
            passwordEditText.setText(credential.getPassword());
        }
    }

    /**
     * Builds the JSON body from the two fields and the app identifier resource. If put throws, the
     * catch only logs and the request still goes out with whatever keys were added. When the auth
     * URL resource is empty, nothing is sent and no spinner appears.
     */
    private void login() {
        resetLoginError();
        
        JSONObject json = new JSONObject();

        try {
            json.put("username", userEditText.getText().toString());
            json.put("password", passwordEditText.getText().toString());
            json.put("app", getString(R.string.enterprise_app_login));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!getString(R.string.enterprise_app_auth_url).isEmpty()) {
            progress_spinner.show();

            // Posts to the auth URL plus "/auth/login". The success body is handed unchanged to
            // the token store and to parseLogin.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, getString(R.string.enterprise_app_auth_url) + "/auth/login", json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("LOGIN SUCCESSFUL");
                    // Tokens are stored and the disabled flag cleared before the Parse step, so
                    // they persist even if the anonymous Parse login later fails.
                    EnterpriseAccountHelper.saveEnterpriseTokens(EnterpriseAccountLoginActivity.this, response);

                    EnterpriseAccountHelper.saveDisabledAccountToInstallation(false);

                    // The fields are read again at this point, so the values offered for saving
                    // are whatever they hold when the response arrives.
                    storeCredentialsForAutoFill();

                    parseLogin(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("LOGIN ERROR: " + error);
                    progress_spinner.dismiss();

                    // Only a 401 that carries a response counts as a credential problem. Timeouts,
                    // a missing connection and every other status code fall through to the generic
                    // alert.
                    if (error.networkResponse != null && 401 == error.networkResponse.statusCode) {
                        try {
                            // Decodes the body with the charset named in the response headers.
                            String errorResponse = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                            // The body is compared as exact plain text. A JSON-wrapped or
                            // differently cased message matches neither branch, and the earlier
                            // authFail value then decides which message is shown.
                            if (errorResponse.equals("Unauthorized")) {
                                authFail = true;
                            } else if (errorResponse.equals("Account Disabled")) {
                                authFail = false;
                                // Records the disabled state on the installation so it is kept
                                // beyond this screen.
                                EnterpriseAccountHelper.saveDisabledAccountToInstallation(true);
                            }
                            showLoginError();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        generateAlert("Please try again");
                    }
                }
            });

            VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
        }
    }

    /**
     * Shows the generic failure text unless the last 401 reported a disabled account.
     */
    private void showLoginError() {
        String errorMessage = getString(R.string.enterprise_auth_fail);
        if (authFail == false) {
            errorMessage = getString(R.string.enterprise_auth_account_disabled);
        }
        errorTextView.setText(errorMessage);
        errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the previous error before each attempt so a stale message does not stay visible while
     * the new request runs.
     */
    private void resetLoginError() {
        errorTextView.setVisibility(View.GONE);
    }

    /**
     * Offers the typed username and password to Play services for later autofill. When saving
     * needs the user's consent, the returned resolution is launched with RC_SAVE. Failures to
     * launch it, and any other errors, are only logged, and the login flow continues either way.
     */
    private void storeCredentialsForAutoFill() {
        Credential credential = new Credential.Builder(userEditText.getText().toString())
                .setPassword(passwordEditText.getText().toString())
                .build();

        mCredentialsClient.save(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                System.out.println("CREDENTIALS SAVED!");
                return;
            }

            Exception e = task.getException();
            if (e instanceof ResolvableApiException) {
                ResolvableApiException rae = (ResolvableApiException) e;
                try {
                    rae.startResolutionForResult(this, RC_SAVE);
                } catch (IntentSender.SendIntentException exception) {
                    System.out.println("CREDENTIALS SAVE FAILED: " + e);
                }
            } else {
                System.out.println("CREDENTIALS SAVE FAILED: " + e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The only finish call in this class is in the existing-user branch of parseLogin.
     */
    @Override
    public void onBackPressed()
    {
        // ignore back button
    }

    /**
     * Completes the login on the Parse side. With a current Parse user, its profile is updated, a
     * LOGIN event with method "email" is logged, the held request is queued again and the activity
     * finishes. Without one, an anonymous Parse user is created first. On success the same steps
     * run, but the content area is replaced by an AccountProfileFragment instead of finishing. On
     * failure an alert shows the Parse message.
     */
    private void parseLogin(final JSONObject jsonObject) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        if (parseUser != null) {
            saveParseUserData(parseUser, jsonObject);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "email");
            FirebaseAnalytics.getInstance(EnterpriseAccountLoginActivity.this).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

            reloadRequest();
            progress_spinner.dismiss();
            finish();
        } else {
            // No current user, log in anonymously first
            ParseAnonymousUtils.logIn(new LogInCallback() {
                @Override
                public void done(ParseUser user, ParseException e) {
                    // Dismissed before either branch, so the spinner goes away whether the
                    // anonymous login succeeds or fails.
                    progress_spinner.dismiss();

                    if (e != null) {
                        Log.d("Branded", "Anonymous login failed.");
                        generateAlert(e.getMessage());
                    } else {
                        Log.d("Branded", "Anonymous user logged in.");

                        // A null user with no exception skips the profile update but still logs
                        // the event and shows the profile fragment.
                        if (user != null) {
                            saveParseUserData(user, jsonObject);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.METHOD, "email");
                        FirebaseAnalytics.getInstance(EnterpriseAccountLoginActivity.this).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

                        reloadRequest();
                        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AccountProfileFragment()).commit();
                    }
                }
            });
        }
    }

    /**
     * Copies the email and a "first last" name from response.user into the Parse user. Each is set
     * only if present, and the name needs both parts, so firstName "X" with lastName "Y" gives "X
     * Y". The save and the installation update run even when the keys are absent or parsing
     * throws.
     */
    private void saveParseUserData(ParseUser parseUser, JSONObject jsonObject) {
        try {
            if (jsonObject.has("response")) {
                JSONObject response = jsonObject.getJSONObject("response");
                if (response.has("user")) {
                    JSONObject user = response.getJSONObject("user");

                    if (user.has("email")) {
                        parseUser.put("emailAddress", user.getString("email"));
                    }

                    if (user.has("firstName") && user.has("lastName")) {
                        parseUser.put("name", user.getString("firstName") + " " + user.getString("lastName"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parseUser.saveInBackground();
        BrandedApplication.getContext().saveUserDataToInstallation();
    }

    /**
     * Queues the request held by the application, if any, on the same Volley queue used for login.
     */
    private void reloadRequest() {
        if (BrandedApplication.getContext().getOriginalRequest() != null) {
            VolleySingleton.getInstance(this).addToRequestQueue(BrandedApplication.getContext().getOriginalRequest());
        }
    }

    /**
     * Opens a chooser for an e-mail to support, typed message/rfc822 so mail apps are offered.
     * After a disabled-account reply the subject gets " - Account Disabled" appended.
     */
    private void requestLoginCredentials() {
        Intent sendEmailIntent = new Intent(Intent.ACTION_SEND);

        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { supportEmail });

        String emailSubject = supportSubject;
        if (authFail == false) {
            emailSubject = emailSubject + " - Account Disabled";
        }

        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        sendEmailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(sendEmailIntent, "Choose an Email client :"));
    }

    /**
     * Error dialog whose single OK button only dismisses it; used for non-401 network errors and
     * anonymous-login failures.
     */
    private void generateAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Marks the app as being on the enterprise login screen while this activity is in the
     * foreground; onPause clears the mark. A fresh credentials client is made and prefill is
     * attempted on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BrandedApplication.getContext().setOnEnterpriseLoginScreen(true);

        Analytics.getInstance(this).trackFirebaseScreenViewEvent(Analytics.ScreenType.AUTH, analyticsScreenClass, null, null, null, this);

        // Create a CredentialsClient
        mCredentialsClient = Credentials.getClient(this);

        retrieveCredentials();
    }

    @Override
    public void onPause() {
        super.onPause();

        BrandedApplication.getContext().setOnEnterpriseLoginScreen(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
