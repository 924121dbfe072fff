/*
 * Shows the Dorrotro consent dialog with brand colors and a privacy-policy link, then calls
 * ConsentHelper.continueToHomeScreen when the user accepts, denies, or the dialog is closed
 * automatically. A fragment lifecycle callback, registered before the dialog is shown, hides the
 * timer dialog's view when the default locale's country is "US" and schedules checkConsentDialog
 * six seconds later. That check dismisses the dialog if it is still added and continues only if no
 * accept has happened, with the accepted flag shared between the two paths.
 */
package com.quarotor.branded.activity;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.mobile_sdk.data.model.Category;
import com.dorrotro.mobile_sdk.ui.consent_variant.ConsentDialog;
import com.dorrotro.mobile_sdk.ui.consent_variant.timer.ConsentTimerDialogFragment;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.SettingsFragment;
import com.quarotor.branded.helper.ConsentHelper;
import com.quarotor.branded.helper.Utility;

import java.util.List;
import java.util.Locale;

public class ConsentActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds between hiding the dialog and checkConsentDialog closing it.
     */
    private final long autoCloseHackTimeOut = 6000; // 6 seconds
    /**
     * checkConsentDialog finds the dialog only if this equals the tag the dialog fragment was
     * added under.
     */
    private final String consentDialogFragmentTag = "ConsentTimerDialogFragment";
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks;
    /**
     * Set on the first accept; later accept callbacks and the automatic close skip continuing once
     * it is true.
     */
    private boolean accepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consent);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner drawable's shape and replaces its color with white.
        progressBar.getIndeterminateDrawable().setColorFilter(getColor(R.color.white), (android.graphics.PorterDuff.Mode.SRC_IN));

        FragmentManager fragmentManager = getSupportFragmentManager(); // or childFragmentManager
        if (!fragmentManager.isDestroyed()) {
            fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);

                    // Hide the Dorrotro dialog for users in the U.S. and dismiss it after a delay
                    if (Locale.getDefault().getCountry().equals("US") && f instanceof ConsentTimerDialogFragment && f.getView() != null) {

                        System.out.println("USER IN U.S. SO DISPLAYING HIDDEN DORROTRO CONSENT DIALOG");

                        // GONE hides the view while the fragment stays added, so the delayed check
                        // can still find and dismiss it.
                        f.getView().setVisibility(View.GONE);

                        // A Handler made without a Looper uses the calling thread's, here the main
                        // thread that delivers fragment callbacks.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> checkConsentDialog(), autoCloseHackTimeOut);
                    }
                }
            };
            // The true argument also reports fragments in child managers; registering before
            // displayConsent ensures the dialog's view creation is seen.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);

            displayConsent();
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, windowInsets) -> {

            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);

            return windowInsets;
        });
    }


    private void displayConsent() {

        // Privacy link is the app's base URL plus the settings privacy endpoint.
        String consentDetailLinkUrl = Utility.buildBaseUrl(this) + SettingsFragment.privacyEndpoint;

        // Accept continues to the home screen only the first time, while deny continues on every
        // call.
        new ConsentDialog.Builder(this, BrandedApplication.getContext().getDorrotroConsentManager())
                .setDataStoragePolicyLink(consentDetailLinkUrl)
                .setBackgroundColor(getColor(R.color.white))
                .setTextColor(getColor(R.color.black))
                .setAccentColor(getColor(R.color.link_color))
                .setPositiveColor(getColor(R.color.link_color))
                .setNegativeColor(getColor(R.color.black))
                .setPositiveTextColor(getColor(R.color.white))
                .setNegativeTextColor(getColor(R.color.white))
                .setOnConsentResultListener(new ConsentDialog.OnConsentResultListener() {
                    @Override
                    public void onAccept(List<? extends Category> grantedCategoryList) {
                        if (!accepted) {
                            System.out.println("DORROTRO CATEGORIES: " + grantedCategoryList);
                            accepted = true;
                            ConsentHelper.continueToHomeScreen(ConsentActivity.this);
                        }
                    }

                    @Override
                    public void onDeny() {
                        ConsentHelper.continueToHomeScreen(ConsentActivity.this);
                    }
                }).showAsDialog(getSupportFragmentManager());
    }


    private void checkConsentDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager(); // or childFragmentManager
        if (!fragmentManager.isDestroyed()) {

            // A missing fragment gives null, which the check below treats as already closed.
            ConsentTimerDialogFragment consentTimerDialogFragment = (ConsentTimerDialogFragment) fragmentManager.findFragmentByTag(consentDialogFragmentTag);

            // Not found or no longer added means the user already answered, so nothing more is
            // done.
            if (consentTimerDialogFragment != null && consentTimerDialogFragment.isAdded()) {

                //close the Dorrotro consent dialog
                System.out.println("DORROTRO CONSENT DIALOG NEEDS TO BE CLOSED");
                consentTimerDialogFragment.dismiss();
                // An earlier accept has already continued, so only an unanswered dialog leads to
                // the home screen from here.
                if (!accepted) {
                    ConsentHelper.continueToHomeScreen(this);
                }

            } else {

                System.out.println("DORROTRO CONSENT DIALOG ALREADY CLOSED");
            }
        }
    }


    /**
     * Re-shows the consent dialog after the user taps OK on the denial message.
     */
    private void showDeniedAlert() {

        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(getString(R.string.consent_denied))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        displayConsent();
                    }
                })
                .show();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Null when the fragment manager was already destroyed in onCreate, so nothing was
        // registered.
        if (fragmentLifecycleCallbacks != null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
        super.onDestroy();
    }
}
