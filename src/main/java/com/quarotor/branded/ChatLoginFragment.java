/*
 * Collects a nickname, a city and an optional phone number for the signed-in Parse user before
 * opening the chat screen. Each resume fills the fields from the user and, if there is no user,
 * sends them once to account creation and pops this screen on their next return. If the user
 * already has a nickname and a city, the chat opens at once. Otherwise the login button saves the
 * fields and opens the chat. openChat pops this fragment and adds a ChatFragment, passing on any
 * show name received in the arguments.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.CarbonHelper;
import com.quarotor.branded.helper.UIDManager;

public class ChatLoginFragment extends Fragment {

    private View parentView;
    /**
     * Show name copied from the arguments when present and handed to the chat fragment in
     * openChat.
     */
    private String deepLinkShowName = null;
    /** Create Profile was opened once: coming back to the sign-in still without a user is Back, which goes on back. */
    private boolean accountOffered = false;

    private EditText nicknameEditText;
    private EditText cityEditText;
    private EditText phoneEditText;
    private Button loginButton;

    public ChatLoginFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parentView = inflater.inflate(R.layout.fragment_chat_login,
                container, false);

        nicknameEditText = parentView.findViewById(R.id.nicknameEditText);
        cityEditText = parentView.findViewById(R.id.cityEditText);
        phoneEditText = parentView.findViewById(R.id.phoneEditText);

        loginButton = parentView.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                login();
            }

        });

        // set hints to RED to indicate required field
        String nicknameHint = nicknameEditText.getHint().toString() + " <font color=\'#ff0000\'>*</font>";
        // Html.fromHtml turns the appended font tag into a red asterisk after the hint text.
        nicknameEditText.setHint(Html.fromHtml(nicknameHint));
        String cityHint = cityEditText.getHint().toString() + " <font color=\'#ff0000\'>*</span>";
        cityEditText.setHint(Html.fromHtml(cityHint));


        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("deepLinkShowName")) {
                deepLinkShowName = extras.getString("deepLinkShowName");
            }
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stored profile values are copied into the fields on every resume, so edits the user has
        // typed but not saved are overwritten.
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            if (currentUser.getString("nickname") != null) {
                nicknameEditText.setText(currentUser.getString("nickname"));
            }
            if (currentUser.getString("city") != null) {
                cityEditText.setText(currentUser.getString("city"));
            }

            if (currentUser.getString("phone") != null) {
                phoneEditText.setText(currentUser.getString("phone"));
            }

            CarbonHelper.subscribeUserToSailthru(getActivity());
        }

        // The current user is read again here instead of reusing the local variable above.
        if (ParseUser.getCurrentUser() == null) {
            // The flag exists only in this instance, so a recreated fragment starts without it and
            // offers account creation again.
            if (accountOffered) {
                getParentFragmentManager().popBackStack();
            } else {
                accountOffered = true;
                Fragment accountCreateFragment = new AccountCreateFragment();
                ((MainActivity) getActivity()).changeFragment(accountCreateFragment);
            }
        }

        // has() is checked before getString so a missing key is not dereferenced; only a non-empty
        // nickname and city skip the form.
        if (currentUser != null &&
                currentUser.has("nickname") && !currentUser.getString("nickname").isEmpty() &&
                currentUser.has("city") && !currentUser.getString("city").isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString("action", "connect");
            FirebaseAnalytics.getInstance(getActivity())
                    .logEvent("live_chat", bundle);

            openChat();
        }

        ((MainActivity) getActivity()).changeTitle("Send Message");

        // A screen view is logged on every resume, including resumes that go on to push another
        // fragment.
        Analytics.getInstance(getActivity()).trackFirebaseScreenViewEvent(Analytics.ScreenType.AUTH, analyticsScreenClass, null, null, null, getActivity());
    }

    private void login() {
        // Only nickname and city are required; an empty phone number is saved as an empty string.
        if (!nicknameEditText.getText().toString().isEmpty() && !cityEditText.getText().toString().isEmpty()) {

            ParseUser currentUser = ParseUser.getCurrentUser();
            // With no signed-in user nothing is saved, but the chat still opens.
            if (currentUser != null) {
                currentUser.put("nickname", nicknameEditText.getText().toString());
                currentUser.put("city", cityEditText.getText().toString());
                currentUser.put("phone", phoneEditText.getText().toString());
                // The save runs in the background, and openChat below does not wait for it to
                // finish.
                currentUser.saveInBackground();

                UIDManager.saveToParse(getActivity());
                // The connect event is logged only for users that have a stored email address.
                if (currentUser.getString("emailAddress") != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "connect");
                    FirebaseAnalytics.getInstance(getActivity())
                            .logEvent("live_chat", bundle);
                }
            }

            openChat();
        }
        else {
            generateAlert("Please fill out all required fields");
        }
    }

    /** The chat takes the sign-in's place, so Back from it returns to where the user came from. */
    private void openChat() {
        Fragment chatFragment = new ChatFragment();
        if (deepLinkShowName != null) {
            Bundle bundle = new Bundle();
            bundle.putString("deepLinkShowName", deepLinkShowName);
            chatFragment.setArguments(bundle);
        }

        // popBackStack is queued rather than run at once, and it removes the top back-stack entry
        // before the chat fragment is added.
        getParentFragmentManager().popBackStack();
        ((MainActivity) getActivity()).changeFragment(chatFragment);
    }

    private void generateAlert(final String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Error")
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated view reference so this fragment does not hold the old layout after
        // its view is gone.
        parentView = null;
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Screen class name sent with the screen-view event in onResume.
     */
    private static final String analyticsScreenClass = "Chat Login Screen";
}
