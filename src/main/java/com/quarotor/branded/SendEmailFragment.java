/*
 * Collects a name, an email address and a message, checks them, and posts them as JSON with a
 * block of device details to an email endpoint. Fragment arguments set the recipient, subject,
 * title, info text, button label and a deleteAccount flag. With the flag set, a successful send
 * also deletes the current Parse user, logs out and unlinks the installation. Control runs from
 * the submit button through submit, which checks the fields, to sendEmail, which first asks
 * UIDManager whether the device is banned. It then either shows the confirmation without sending
 * or queues a Volley request whose callbacks dismiss the shared spinner and call completed or
 * showAlert.
 */
package com.quarotor.branded;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.parse.DeleteCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseSession;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.CarbonHelper;
import com.quarotor.branded.helper.UIDManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fragment whose fields carry the argument values and views from onCreateView into the click
 * and network callbacks, so onCreateView must have run before submit or sendEmail can work.
 */
public class SendEmailFragment extends BrandedFragment {

    /**
     * Screen class name passed to the analytics screen-view event on every resume.
     */
    private static final String analyticsScreenClass = "Send Email Screen";
    private View parentView;
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText descriptionEditText;
    /**
     * Endpoint the request posts to; sendEmail can reassign it, and because it is a field the new
     * value stays for later sends from the same fragment instance.
     */
    private String sendEmailURL = "https://parse.mediagroup.example/parse/email/general";
    /**
     * to and subject are read with no default, so a missing argument key leaves them null rather
     * than empty.
     */
    private String to = "";
    private String subject = "";
    /**
     * These three are read with defaults, so they stay non-null; info and submitButtonText are
     * tested with isEmpty, which needs that.
     */
    private String navBarTitle = "";
    private String info = "";
    private String submitButtonText = "";
    private TextView infoTextView;
    private ScrollView scrollView;
    /**
     * When true, a send is treated as an account removal request: the subject gains the email and
     * app id, the user's details are not saved, and the Parse user is deleted afterwards.
     */
    private boolean deleteAccount = false;
    /**
     * Must appear word for word inside the appended delete_account_ad_free text, or no link is
     * made; its length of 32 sets the span end.
     */
    private static final String tappableSubstring =
            "Tap here to manage subscriptions";
    /**
     * Shown at the start of sendEmail and dismissed in each result path, always after an isShowing
     * check.
     */
    private Dialog progress_spinner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        parentView = inflater.inflate(R.layout.fragment_send_email, container, false);

        infoTextView = parentView.findViewById(R.id.infoTextView);

        TextView nameTextView = parentView.findViewById(R.id.nameTextView);
        // The red asterisk marks the two fields that submit requires; the description field gets
        // no marker and may be sent empty.
        nameTextView.setText(Utility.fromHtml("Name <font color='red'>*</font>"));

        TextView emailTextView = parentView.findViewById(R.id.emailTextView);
        emailTextView.setText(Utility.fromHtml("Email <font color='red'>*</font>"));

        nameEditText = parentView.findViewById(R.id.nameEditText);
        emailEditText = parentView.findViewById(R.id.emailEditText);
        descriptionEditText = parentView.findViewById(R.id.descriptionEditText);

        Button submitButton = parentView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The id is spelled as it stands in the layout; the scroll view is kept so onResume can
        // give it focus.
        scrollView = parentView.findViewById(R.id.scrolllView);

        // Check if user has old info
        ParseUser parseUser = ParseUser.getCurrentUser();
        // Prefills from the values completed stores on the user after a normal send, so a
        // returning user need not retype them.
        if (parseUser != null) {
            if (parseUser.getString("name") != null) {
                nameEditText.setText(parseUser.getString("name"));
            }
            if (parseUser.getString("emailAddress") != null) {
                emailEditText.setText(parseUser.getString("emailAddress"));
            }
        }
        // The spinner is built per view creation and is tied to the current activity.
        progress_spinner = Utility.LoadingSpinner(getActivity());
        Bundle extras = getArguments();
        // With no arguments, title and info stay empty strings and the flag stays false.
        if (extras != null) {
            to = getArguments().getString("to");
            subject = getArguments().getString("subject");
            navBarTitle = getArguments().getString("title", "Send Email");
            info = getArguments().getString("info", "");
            submitButtonText = getArguments().getString("submitButtonText", "");
            deleteAccount = getArguments().getBoolean("deleteAccount", false);
        }

        ((MainActivity) getActivity()).changeTitle(navBarTitle);
        // Must run after info and deleteAccount are read from the arguments, since it reads both
        // fields.
        setupInfoTextView();
        // An empty label keeps whatever text the layout gives the button.
        if (!submitButtonText.isEmpty()) submitButton.setText(submitButtonText);

        UIDManager.saveToParse(getActivity());

        System.out.println("To: " + to + " and Subject: " + subject);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance(getActivity()).trackFirebaseScreenViewEvent(Analytics.ScreenType.COMMUNICATION, analyticsScreenClass, null, null, null, getActivity());
        // Each resume moves focus to the scroll view instead of leaving it on one of the text
        // fields.
        scrollView.requestFocus();
    }

    /**
     * With empty info the text view keeps its layout visibility. Otherwise it shows info, and only
     * in delete mode with ads hidden it appends a blank line, the extra string and a link. For
     * info "Bye" the text becomes "Bye\n\n" plus the string, and if the tappable phrase starts at
     * index k the link covers k to k+32.
     */
    private void setupInfoTextView() {
        if (!info.isEmpty()) {
            infoTextView.setVisibility(View.VISIBLE);

            infoTextView.setText(info);

            // Both conditions must hold for the link: the screen must be a removal request and ads
            // must be hidden for the app.
            if (infoTextView.getText() != null && deleteAccount && BrandedApplication.getContext().isAdsHidden()) {
                // Append the additional text with a clickable portion
                String fullText = infoTextView.getText().toString() + "\n\n" + getString(R.string.delete_account_ad_free);
                SpannableString spannableString = new SpannableString(fullText);

                // Create a clickable span for the "Tap here" part
                int startIndex = fullText.indexOf(tappableSubstring);
                // If the phrase is not in the appended string, the combined text is still shown,
                // only without a link.
                if (startIndex != -1) {
                    int endIndex = startIndex + tappableSubstring.length();

                    // The same color feeds the foreground span and updateDrawState, because a
                    // ClickableSpan sets the paint color itself and would otherwise override it.
                    final int linkColor = ContextCompat.getColor(requireContext(), R.color.link_color);

                    // Set color for the clickable portion
                    spannableString.setSpan(new ForegroundColorSpan(linkColor),
                            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Make it clickable
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openSubscriptionManagement();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(linkColor);
                            // Drops the underline that ClickableSpan draws by default, so the link
                            // shows only by color.
                            ds.setUnderlineText(false);
                        }
                    };

                    spannableString.setSpan(clickableSpan, startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                infoTextView.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan never gets taps; the transparent
                // highlight removes the press background.
                infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
                infoTextView.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Opens the store's subscription page as a browsable VIEW intent; if no activity can handle
     * it, the exception is caught and the tap does nothing.
     */
    private void openSubscriptionManagement() {
        try {
            // Open Google Play subscription management
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Checks run in order, name then email, so at most one dialog appears per tap and sendEmail
     * runs only when both pass.
     */
    private void submit() {
        if (nameEditText.getText().toString().isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Name can't be empty!")
                    .setMessage("Please type in a name.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } else if (!Utility.isValidEmail(emailEditText.getText().toString())) {
            // Utility.isValidEmail decides what counts as valid.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Email is invalid!")
                    .setMessage("Please type in a valid email.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();

        } else {
            sendEmail();
        }
    }

    /**
     * Does nothing when no user is logged in. After a failed delete it shows an alert only if the
     * fragment is still attached. After success it logs out, fetches the current session and
     * deletes it if one comes back, then strips the user links from the installation.
     */
    private void deleteUser() {
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.getCurrentUser().deleteInBackground(new DeleteCallback() {
                @Override
                public void done(ParseException e) {
                    if (e != null) {
                        // The callback can arrive after the fragment has left its activity, and
                        // showAlert needs getActivity.
                        if (isAdded()) showAlert("Please try again");
                        return;
                    }
                    ParseUser.logOutInBackground();
                    ParseSession.getCurrentSessionInBackground(new GetCallback<ParseSession>() {
                        @Override
                        public void done(ParseSession parseSession, ParseException e) {
                            if (parseSession != null) {
                                parseSession.deleteInBackground();
                            }
                        }
                    });

                    // Removing both keys and saving means the installation no longer points at the
                    // deleted user or its email.
                    if (ParseInstallation.getCurrentInstallation() != null) {
                        ParseInstallation.getCurrentInstallation().remove("emailAddress");
                        ParseInstallation.getCurrentInstallation().remove("user");
                        ParseInstallation.getCurrentInstallation().saveInBackground();
                    }
                }
            });
        }
    }

    /**
     * The ban check is asynchronous, so the spinner is shown first and the isAdded guard keeps the
     * callback from touching views or the activity once the fragment is detached.
     */
    private void sendEmail() {
        progress_spinner.show();

        UIDManager.isBanned(banned -> {
            if (isAdded()) {
                // Follows the same visible steps as a successful send: spinner dismissed,
                // confirmation, fields cleared and, in delete mode, account deletion. No request
                // is queued and no user details are saved.
                if (banned) {
                    // Banned users see the normal confirmation, but nothing is sent
                    if (progress_spinner != null && progress_spinner.isShowing()) {
                        progress_spinner.dismiss();
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.send_email_confirmation_title) + "!")
                            .setMessage(getString(R.string.send_email_confirmation_message))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();

                    nameEditText.setText("");
                    emailEditText.setText("");
                    descriptionEditText.setText("");

                    if (deleteAccount) deleteUser();
                } else {
                    String TAG = "DataMap";
                    String requestBody;
                    JSONObject deviceInfo;
                    try {
                        deviceInfo = new JSONObject();
                        // Each entry is a snapshot taken at send time, so permission or network
                        // changes after this point are not reflected.
                        deviceInfo.put("appVersion", Utility.getApplicationVersionName(getActivity()));
                        deviceInfo.put("coreVersion", BuildConfig.GitHash); //core version
                        deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
                        deviceInfo.put("device", Build.MANUFACTURER + " " + Build.MODEL);
                        deviceInfo.put("notifications", NotificationManagerCompat.from(getActivity()).areNotificationsEnabled());
                        deviceInfo.put("locationServices", Utility.isLocationServicesAvailable(getActivity()));
                        deviceInfo.put("wifi", Utility.isWifiAvailable(getActivity()));

                        // Defaults to an empty string so the key is always present even before the
                        // installation has an object id.
                        String installationId = "";
                        if (ParseInstallation.getCurrentInstallation() != null && ParseInstallation.getCurrentInstallation().getObjectId() != null)
                            installationId = ParseInstallation.getCurrentInstallation().getObjectId();
                        deviceInfo.put("installationObjectId", installationId);
                        // add the sessionToken of the logged in parse user, if any
                        ParseUser currentUser = ParseUser.getCurrentUser();
                        // The token is added only when a user is logged in and holds one;
                        // otherwise the key is left out.
                        if (currentUser != null && currentUser.getSessionToken() != null) {
                            deviceInfo.put("sessionToken", currentUser.getSessionToken());
                        }

                        deviceInfo.put("uid", UIDManager.generateUID(getActivity()));

                        String emailSubject = subject;
                        if (deleteAccount) {
                            String packageName = getResources().getString(R.string.parse_server_application_id);
                            emailSubject = subject + " - " + emailEditText.getText().toString() + " (" + packageName + ")";
                        }

                        JSONObject jsonBody = new JSONObject();
                        jsonBody.put("to", to);
                        jsonBody.put("email", emailEditText.getText().toString());
                        jsonBody.put("subject", emailSubject);
                        jsonBody.put("name", nameEditText.getText().toString());
                        jsonBody.put("message", descriptionEditText.getText().toString());
                        jsonBody.put("deviceInfo", deviceInfo);

                        // The body is serialized once here; getBody returns this captured string,
                        // so later edits to the fields do not change the request.
                        requestBody = jsonBody.toString();

                        String packageName = BuildConfig.APPLICATION_ID;
                        boolean released = false;
                        if (packageName.equals("com.quarotor.branded.release")) {
                            released = true;
                        }
                        if (released) {
                            sendEmailURL = "http://release17.blogs-staging.example/parse/email/general";
                        }
                        // Read here, outside the request, so getHeaders can use the captured value
                        // on the network thread without touching resources.
                        String applicationId = getResources().getString(R.string.parse_server_application_id);
                        // Request a string response from the provided URL.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, sendEmailURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // the removal request went out, so the account can go now
                                if (deleteAccount) deleteUser();

                                if (isAdded()) {
                                    if (progress_spinner != null && progress_spinner.isShowing()) {
                                        progress_spinner.dismiss();
                                    }

                                    // completed uses getActivity and the text fields, so it is
                                    // only reached while the fragment is attached.
                                    completed();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (isAdded()) {
                                    if (progress_spinner != null && progress_spinner.isShowing()) {
                                        progress_spinner.dismiss();
                                    }

                                    showAlert("Please try again");
                                    // Logged only when the fragment is attached, since it sits
                                    // inside the same guard.
                                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                                }
                            }
                        }) {

                            @Override
                            public String getBodyContentType() {
                                // Matches the UTF-8 JSON bytes that getBody produces.
                                return "application/json; charset=utf-8";
                            }

                            @Override
                            public byte[] getBody() throws AuthFailureError {
                                try {
                                    // Encodes the captured JSON as UTF-8; a null body yields a
                                    // request with no body.
                                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                                } catch (UnsupportedEncodingException uee) {
                                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                    return null;
                                }
                            }

                            @Override
                            public Map<String, String> getHeaders() {
                                HashMap<String, String> headers = new HashMap<String, String>();
                                // The server reads the Parse application id from this header; no
                                // other headers are added.
                                headers.put("x-parse-application-id", applicationId);
                                return headers;
                            }
                        };

                        // Add the request to the RequestQueue.
                        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Saves the name and email to the user only outside delete mode, and before the fields are
     * cleared, since the save reads them. It then triggers the helper's email subscription, shows
     * the confirmation and empties all three fields.
     */
    private void completed() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser != null && !deleteAccount) {
            parseUser.put("name", nameEditText.getText().toString());
            parseUser.put("emailAddress", emailEditText.getText().toString());
            // These are the two keys onCreateView reads to prefill the form next time.
            parseUser.saveInBackground();

            // Automatically subscribe the user's email to Sailthru
            CarbonHelper.subscribeUserToSailthru(getActivity());
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.send_email_confirmation_title))
                .setMessage(getString(R.string.send_email_confirmation_message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

        // Clearing happens after the dialog is shown, so the user returns to a blank form.
        nameEditText.setText("");
        emailEditText.setText("");
        descriptionEditText.setText("");
    }

    /**
     * Builds a titled error dialog with a single neutral OK button; callers pass the message and
     * must ensure the fragment is attached.
     */
    private void showAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the inflated view reference so the fragment does not hold the view tree after it
        // is destroyed.
        parentView = null;

        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
}
