/*
 * Lets the user sign up for a Parse account or log in to one, using the email and password fields.
 * The view binding and loading spinner are created in onCreateView, and the buttons call
 * createAccount, login or a terms deep link. Each action checks the input locally and shows the
 * spinner while the Parse call runs. On success, the fragment pops itself off the parent back
 * stack; on failure, generateAlert shows the error message. The binding is cleared in
 * onDestroyView, so it is only valid while the view exists.
 */
package com.quarotor.branded;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentAccountCreateBinding;
import com.quarotor.branded.helper.CarbonHelper;
import com.quarotor.branded.helper.Utility;

/**
 * The create-profile screen, opened from Settings and the chat sign-in when there is no user yet: creates the user's
 * Parse account, or logs in to an existing one, then goes back to the screen that opened it.
 */
public class AccountCreateFragment extends Fragment {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private FragmentAccountCreateBinding binding;
    private Dialog progress_spinner;

    public AccountCreateFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountCreateBinding.inflate(inflater, container, false);
        // A new spinner is made each time the view is created, tied to the current activity.
        progress_spinner = Utility.LoadingSpinner(getActivity());

        binding.createAccountButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createAccount();
            }
        });
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                login();
            }
        });
        binding.termsPrivacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The URL is the site's base URL plus the terms endpoint and a fixed query. The
                // cast requires the host activity to be a MainActivity.
                Utility.deepLink(Utility.buildBaseUrl(getActivity()) + SettingsFragment.termsEndpoint + "?source=external", "Terms of Service", (MainActivity) getActivity(), null);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host is a MainActivity; other hosts are left alone.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeTitle("Create Profile");
        }
    }

    private void createAccount() {
        String email = binding.userEditText.getText().toString();
        String password = binding.passwordEditText.getText().toString();

        // Checks run in order and only the first failure is reported. An invalid email shows its
        // alert even if the password is also empty.
        if (!Utility.isValidEmail(email)) {
            generateAlert("Please type in a valid email.");
        } else if (password.isEmpty()) {
            generateAlert("Please type in a password.");
        } else if (!password.equals(binding.confirmPasswordEditText.getText().toString())) {
            generateAlert("The passwords don't match.");
        } else {
            // The toggle is read now, at tap time, and held in a final local because the sign-up
            // callback runs later and must capture it.
            final boolean emailUpdates = binding.emailUpdatesToggleButton.isChecked();
            ParseUser user = new ParseUser();
            // The email serves as both the username and the emailAddress field.
            user.setUsername(email);
            user.setPassword(password);
            user.put("emailAddress", email);

            progress_spinner.show();
            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(ParseException e) {
                    // The spinner is dismissed before either branch, so it closes on success and
                    // on error alike.
                    progress_spinner.dismiss();
                    if (e != null) {
                        generateAlert(e.getMessage());
                    } else if (isAdded()) {
                        if (emailUpdates) {
                            // Mailing-list signup happens only after Parse reports a successful
                            // account creation.
                            CarbonHelper.subscribeUserToSailthru(getActivity());
                        }
                        getParentFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    private void login() {
        String email = binding.userEditText.getText().toString();
        String password = binding.passwordEditText.getText().toString();

        // Login checks only that both fields are non-empty; unlike sign-up, it does not check the
        // email format.
        if (email.isEmpty() || password.isEmpty()) {
            generateAlert("Please fill out all required fields");
        } else {
            progress_spinner.show();
            ParseUser.logInInBackground(email, password, new LogInCallback() {
                @Override
                public void done(ParseUser user, ParseException e) {
                    progress_spinner.dismiss();
                    if (e != null) {
                        generateAlert(e.getMessage());
                    } else if (isAdded()) {
                        getParentFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    private void generateAlert(final String message) {
        // No alert is built once the fragment is detached, because there would be no activity to
        // show it in.
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Error")
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view on the back stack, so the reference is dropped to
        // release the views.
        binding = null;
    }
}
