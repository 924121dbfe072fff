/*
 * Collects a name, phone and zip, plus a birthday when the stored settings enable an age gate,
 * checks them, and saves a ScavengerHuntUser Parse object. Settings come from the first
 * ScavengerHuntSettings row in Realm: the navbar title, the age gate and minimum age, and the
 * start and end dates checked after saving. After a successful save the new object id goes into
 * shared preferences and notifications are set up. The user then moves to the challenges screen if
 * the current time is inside the hunt window, or back if not. While this screen is showing, the
 * activity's shared image button opens the FAQs.
 */
package com.quarotor.branded;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.CarbonHelper;
import com.quarotor.branded.helper.FontManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.ScavengerHuntSettings;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUpScavengerHuntFragment extends Fragment {

    private View parentView;
    /**
     * Cast from getActivity in onCreateView and cleared in onDestroyView. It is used for titles
     * and navigation.
     */
    MainActivity parentActivity = null;
    private ProgressBar progressBar;
    private static final String analyticsScreenClass = "Scavenger Hunt Sign Up Screen";

    /**
     * Defaults that apply when no settings row exists: no gate and a minimum age of 21.
     * getAgeRestrictionSettings overwrites them when a row is found.
     */
    private boolean ageGate = false;
    private int ageRestriction = 21;

    //Views
    private Button termsButton;
    private Button playNowButton;
    private CheckBox termsCheckBox;

    private TextView titleTextView;
    private EditText fullNameTextField;
    private EditText phoneTextField;
    private EditText zipcodeTextField;
    private EditText birthdayTextField;
    private SimpleDateFormat birthdayDateFormatter;

    //DatePickerDialog
    private DatePickerDialog birthdayPickerDialog;
    /**
     * Starts as today and is replaced when a date is picked. playNow computes an age from it even
     * when the gate is off.
     */
    private Calendar birthday;

    private Dialog progress_spinner;

    //Realm
    private Realm realm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        parentView = inflater.inflate(R.layout.signup_scavenger_hunt, container, false);
        parentActivity = (MainActivity) getActivity();

        parentActivity.changeTitle("Scavenger Hunt");
        //Change title to the one set in the scavenger hunt settings
        ScavengerHuntSettings scavengerHuntSettings = realm.where(ScavengerHuntSettings.class).findFirst();
        if(scavengerHuntSettings != null){
            if(!scavengerHuntSettings.getNavbarTitle().isEmpty()){
                parentActivity.changeTitle(scavengerHuntSettings.getNavbarTitle());
            }
        }

        titleTextView = parentView.findViewById(R.id.titleTextView);
        fullNameTextField = parentView.findViewById(R.id.fullNameTextField);
        phoneTextField = parentView.findViewById(R.id.phoneTextField);
        zipcodeTextField = parentView.findViewById(R.id.zipcodeTextField);
        birthdayTextField = parentView.findViewById(R.id.birthdayTextField);
        // Input type 0 stops the keyboard from editing the field, so the date can only come from
        // the picker that opens on tap.
        birthdayTextField.setInputType(0);

        birthdayTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                birthdayPickerDialog.show();
            }
        });

        Calendar newCalendar = Calendar.getInstance();

        // The picker opens on today's date. onDateSet builds a new Calendar from the chosen year,
        // zero-based month and day and shows it as MM/dd/yyyy. For example, 5 March 1990 arrives
        // as (1990, 2, 5) and shows as 03/05/1990.
        birthdayPickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                birthday = Calendar.getInstance();
                birthday.set(year, monthOfYear, dayOfMonth);
                birthdayTextField.setText(birthdayDateFormatter.format(birthday.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        termsCheckBox = parentView.findViewById(R.id.checkBox);
        // The formatter is assigned after the listener is registered but before any date can be
        // picked, since the dialog only opens on a later tap.
        birthdayDateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        birthday = Calendar.getInstance();

        playNowButton = parentView.findViewById(R.id.playNowButton);
        playNowButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                playNow();
            }
        });

        termsButton = parentView.findViewById(R.id.termsButton);
        termsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                viewTerms();
            }
        });


        //custom fonts
        Typeface bodyThin = FontManager.getInstance().getBodyFontThin();
        Typeface headerFont = FontManager.getInstance().getHeaderFont();

        titleTextView.setTypeface(bodyThin);
        termsButton.setTypeface(bodyThin);
        playNowButton.setTypeface(headerFont);



        progressBar = parentView.findViewById(R.id.progressBar);


        //FAQs
        int resID_faqs = getActivity().getResources().getIdentifier("faqs", "drawable", getActivity().getPackageName());
        ((MainActivity)getActivity()).imageButton.setImageResource(resID_faqs);
        ((MainActivity)getActivity()).imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFAQs();
            }
        });

        progress_spinner = Utility.LoadingSpinner(getActivity());

        // Must run after birthdayTextField is found, because it may make that field visible.
        getAgeRestrictionSettings();

        //Fill out field if they're a returning user
        ParseUser user = ParseUser.getCurrentUser();
        if(user != null){
            if(user.getString("name") != null){
                fullNameTextField.setText(user.getString("name"));
            }
            if(user.getString("phone") != null){
                phoneTextField.setText(user.getString("phone"));
            }
            if(user.getString("zip") != null){
                zipcodeTextField.setText(user.getString("zip"));
            }
        }

        return parentView;
    }

    /**
     * Reads the gate flag, where 1 turns the gate on, and the minimum age. The birthday field
     * keeps its layout visibility unless the gate is on.
     */
    private void getAgeRestrictionSettings(){

        ScavengerHuntSettings scavengerHuntSettings = realm.where(ScavengerHuntSettings.class).findFirst();
        if(scavengerHuntSettings != null){
            if (scavengerHuntSettings.getAgeGate() == 1){
                ageGate = true;
                birthdayTextField.setVisibility(View.VISIBLE);
            }

            ageRestriction = scavengerHuntSettings.getAgeRestriction();
        }
    }

    /**
     * Disables the button and shows progress, then checks in order that all three text fields are
     * non-blank, that the age gate passes and that the terms box is ticked. Each failure shows an
     * alert and restores the button and progress bar before returning, so another tap can retry.
     */
    private void playNow() {

        playNowButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // Computed before the checks. If no date was picked, birthday is still now and the age is
        // 0, but with the gate on the empty-field test below rejects that case anyway.
        int age = getAge(birthday.getTime());

        //Make sure all text boxes are filled in
        if(fullNameTextField.getText().toString().trim().isEmpty() || phoneTextField.getText().toString().trim().isEmpty() || zipcodeTextField.getText().toString().trim().isEmpty()){
            showAlert("Error","You must fill in all fields");
            progressBar.setVisibility(View.GONE);
            playNowButton.setEnabled(true);
            return;
        }

        // With a restriction of 21, an age of 20 is rejected. The whole check is skipped when the
        // gate is off.
        if(ageGate && (birthdayTextField.getText().toString().trim().isEmpty() || age < ageRestriction)){
            showAlert("Error","We're sorry you must be "+ageRestriction+" years or older to participate.");
            progressBar.setVisibility(View.GONE);
            playNowButton.setEnabled(true);
            return;
        }

        //Check Terms Checkbox
        if(!termsCheckBox.isChecked()){
            showAlert("Error","You must agree to the terms");
            progressBar.setVisibility(View.GONE);
            playNowButton.setEnabled(true);
            return;
        }

        // Created even when no user is logged in, and in that case it is saved without a user
        // pointer.
        final ParseObject scavengerHuntUser = new ParseObject("ScavengerHuntUser");

        //Save/Update their account info to Parse
        ParseUser user = ParseUser.getCurrentUser();
        if(user != null){
            user.put("name", fullNameTextField.getText().toString());
            user.put("phone", phoneTextField.getText().toString());
            user.put("zip", zipcodeTextField.getText().toString());

            // Saved in the background with no callback, so the entry below is saved whether or not
            // this update succeeds.
            user.saveInBackground();

            scavengerHuntUser.put("user", user);

            //subscribe user to sailthru
            CarbonHelper.subscribeUserToSailthru(getActivity());
        }

        scavengerHuntUser.saveInBackground(new SaveCallback() {

            public void done(ParseException e) {

                // The callback may arrive after the fragment is detached, and isAdded keeps the
                // view and getActivity from being used then.
                if(isAdded()){
                    if (e == null) {

                        //Display Next Screen
                        progressBar.setVisibility(View.GONE);
                        playNowButton.setEnabled(true);

                        //add the object Id to shared preferences
                        SharedPreferences settings = getActivity().getSharedPreferences("com.quarotor", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("scavengerHuntUser", scavengerHuntUser.getObjectId());
                        editor.commit();

                        validateTimeSlot();
                        Utility.setupScavengerHuntNotifications(getActivity());
                    }
                    else{
                        showAlert("Error","Unable to save. Try again.");
                        progressBar.setVisibility(View.GONE);
                        playNowButton.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Starts from the difference in calendar years and subtracts one when the birthday is judged
     * not yet reached this year, by day of year or else by month and day. Example: born 10 June
     * 2000, today 1 June 2024; the day-of-year difference is 162 - 153 = 9, which is over 3, so
     * the result is 24 - 1 = 23.
     */
    public int getAge(Date birthday) {

        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthday);

        int nowYear = now.get(Calendar.YEAR);
        int birthYear = dob.get(Calendar.YEAR);
        int age = nowYear - birthYear;
        int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int birthDayOfYear = dob.get(Calendar.DAY_OF_YEAR);
        if (birthDayOfYear - nowDayOfYear > 3) {
            age--;
        } else if (dob.get(Calendar.MONTH) > now.get(Calendar.MONTH)) {
            //get 1 year lower number
            age--;
        } else if (dob.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            if (dob.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        }
        return age;
    }

    private void viewTerms()
    {
        ScavengerHuntTermsFragment frag = new ScavengerHuntTermsFragment();
        parentActivity.changeFragment(frag);
    }

    /**
     * Needs the settings row, and with none no navigation happens and the screen stays. The
     * current time must fall strictly between the start and end dates to go to the challenges;
     * otherwise the activity's back action runs.
     */
    private void validateTimeSlot(){

        ScavengerHuntSettings scavengerHuntSettings = realm.where(ScavengerHuntSettings.class).findFirst();
        if(scavengerHuntSettings != null){

            Utility.hideKeyboard(getActivity());

            if(new Date().getTime() > scavengerHuntSettings.getStartDate().getTime() && new Date().getTime() < scavengerHuntSettings.getEndDate().getTime()) {
                goToChallenges();
            }
            else{
                parentActivity.onBackPressed();
            }
        }
    }

    private void goToChallenges(){
        ScavengerHuntChallengesFragment frag = new ScavengerHuntChallengesFragment();
        parentActivity.changeFragment(frag);
    }

    /**
     * A plain dialog whose single OK button only dismisses it.
     */
    private void showAlert(String title, String message){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    private void showFAQs(){
        // Opens the ScavengerHuntFAQs content under the title Contest FAQs and hands over this
        // screen's spinner.
        Utility.showFAQs(getActivity(),"ScavengerHuntFAQs", "Contest FAQs", progress_spinner);
    }

    /**
     * Shows the FAQs button and hides the secondary one each time the screen returns. onPause
     * hides the FAQs button again so other screens do not inherit it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).imageButton.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).secondaryImageButton.setVisibility(View.GONE);
        Analytics.getInstance(getActivity()).trackFirebaseScreenViewEvent(Analytics.ScreenType.AUTH, analyticsScreenClass, null, null, null, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        ((MainActivity)getActivity()).imageButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and activity references when the view is destroyed.
        parentView = null;
        parentActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the getDefaultInstance call in onAttach.
        realm.close();
    }
}
