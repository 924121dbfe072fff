/*
 * Shows one scavenger hunt challenge, loaded from the local Realm store by the objectId argument,
 * and lets the user complete it in the way its type asks: taking or picking a photo, checking in
 * near a coordinate, sharing to a social app, entering a code, or opening a link. For AR
 * challenges it only hands off to the AR screen. The completion paths shown here add the
 * challenge's points to a running total in shared preferences and then call
 * saveCompletedChallenge. That save may first wait for the user's location. It then records
 * completion in Realm, uploads a record and the updated user to Parse, and finally pops this
 * screen and may deep link onward. Location updates, the check-in timer and the dialogs share
 * flags that gate one another, so they are started and stopped in a fixed order.
 */
package com.quarotor.branded;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.FontManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.ScavengerHuntChallenge;
import com.quarotor.branded.model.ScavengerHuntCompleted;
import com.quarotor.branded.model.ScavengerHuntSettings;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the Play services LocationListener so that onLocationChanged has a fixed signature.
 * The fixes actually arrive through the LocationCallback built in createLocationRequest, which
 * forwards each one to it.
 */
public class ScavengerHuntActionFragment extends Fragment implements
        LocationListener {
    /**
     * Host activity cast, set in onCreateView and cleared in onDestroyView. It is used for title
     * changes, fragment navigation and deep links.
     */
    MainActivity parentActivity = null;
    private View parentView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ImageView imageView;
    private Dialog progress_spinner;
    private WebView actionWebView;
    private Button actionButton;
    private DisplayImageOptions options;
    /**
     * Managed Realm object for the challenge on screen. It can be read only while realm, opened in
     * onAttach and closed in onDestroy, is still open and the object still exists.
     */
    private ScavengerHuntChallenge challenge;
    /**
     * Type string taken from the challenge, such as "photo" or "location". It picks the button
     * label, the click action and some branches of the save.
     */
    private String challengeType = "";
    private String objectId = "";
    private SharedPreferences prefs;
    /**
     * Preferences key whose value is the running points total, stored as a decimal string rather
     * than an int.
     */
    private static final String pointsKey = "scavengerHuntPoints";
    /**
     * Point value of this challenge, read in loadData and appended to every button label.
     */
    private int points = 0;
    /**
     * Total written by addPoints. It stays 0 until addPoints has run in this fragment, and
     * continueWithParse writes it to the user's points field.
     */
    private int totalPoints = 0;
    /**
     * Photo to share or upload. It is either the camera output location set in takePhoto or the
     * picker's selection, and it survives recreation through onSaveInstanceState.
     */
    private Uri mImageUri;
    /**
     * Photo bytes wrapped for upload as the record's photo field. It stays null unless a photo was
     * taken or picked.
     */
    private ParseFile imageFile;
    /**
     * Target coordinates of the challenge, copied in onLocationChanged during a check-in and
     * uploaded when nonzero.
     */
    private double locationLat;
    private double locationLon;
    private int beaconMajor;
    private String tweetText;
    /**
     * Check-in radius in meters. loadData replaces this default with the settings value converted
     * from feet, e.g. 100 ft × 0.3048 = 30.48 m.
     */
    private double distance = 35;
    /**
     * Radius in meters passed to the AR screen as "distance". The default equals 50 ft, since 50 ×
     * 0.3048 = 15.24.
     */
    private double arTokenDistance = 15.24;
    /**
     * Radius in meters within which the AR token can be captured, passed as "captureDistance". The
     * default equals 10 ft.
     */
    private double arTokenCapturableDistance = 3.048;
    /**
     * While true, each location fix is measured against the challenge target and proceedSave
     * returns early. The check-in, the location fetch in saveCompletedChallenge, imHere and the
     * Cancel button set or clear it.
     */
    private boolean locationUpdating = false;
    /**
     * Set once a location read has finished, whether or not it got a fix, so
     * saveCompletedChallenge does not fetch again.
     */
    private boolean userLocationSaved = false;
    private double userLocationLat;
    private double userLocationLon;
    /**
     * Each of these three flags makes the first attempt without the matching app only relabel the
     * button. The next press then awards the points.
     */
    private boolean checkedForTwitterApp = false;
    /**
     * Copied from the challenge. When set, the button opens the photo picker, and the tweet is
     * composed after a photo is chosen.
     */
    private boolean tweetWithPhoto = false;
    private boolean facebookWithPhoto = false;
    private boolean checkedForFacebookApp = false;
    private boolean checkedForInstagramApp = false;
    /**
     * Opened in onAttach and closed in onDestroy. Every Realm read on the UI thread in this
     * fragment goes through it.
     */
    private Realm realm;

    /**
     * Request codes that onRequestPermissionsResult matches to decide which action to repeat.
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_EXTERNAL_STORAGE = 7;
    private static final int REQUEST_FINE_LOCATION = 8;

    /**
     * Photo picker launcher. It is registered in onCreateView, which runs before the fragment is
     * started, as the AndroidX result API requires.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
	
	// Google Location Functions
	private Location mCurrentLocation;

	private Calendar mLastUpdateTime;

	// Location updates intervals in ms
	private static final long INTERVAL = 1000 * 2; // 2 sec
	/**
	 * Both the normal and the fastest interval are 2000 ms, so fixes arrive about every two
	 * seconds while updates are on.
	 */
	private static final long FASTEST_INTERVAL = 1000 * 2; // 2 sec
	/**
	 * Tracks whether a location callback is registered, so turnOnLocationManager does not register
	 * a second one.
	 */
	public boolean isLocationManagerOn = false;
	private boolean isSendingLocation = false;
	private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

	// Analytics
	private static final String analyticsScreenClass = "Scavenger Hunt Challenge Screen";

    // Location
    private AlertDialog alertDialog;
    private boolean imHereVisible = true;
    /**
     * Number of one-second timer ticks before a check-in gives up.
     */
    private static final int checkInTimeTotal = 15;
    /**
     * Ticks counted so far. checkIn resets it to 0 each time it starts the timer.
     */
    private int checkInTimeElapsed = 0;
    private Timer checkInTimer;
    private TimerTask checkInTimerTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opened here rather than in onCreateView so it exists for every later callback, matching
        // the close in onDestroy.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Save the URI if it exists
        if (mImageUri != null) {
            // Keeps the camera output URI across recreation. Without it, grabImage would have no
            // URI to read when the camera result comes back to a rebuilt fragment.
            savedInstanceState.putString("cameraImageUri", mImageUri.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Let the sensor rotate the screen in all four orientations
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // Restore the URI if we have saved state
        if (savedInstanceState != null && savedInstanceState.getString("cameraImageUri") != null) {
            // Restores the URI before any result callback can read it.
            mImageUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }

        // The same preferences file holds the points total, the scavenger hunt user id and the
        // version used later in the upload.
        prefs = getActivity().getSharedPreferences(
                "com.quarotor", Context.MODE_PRIVATE);
        parentView = inflater.inflate(R.layout.scavenger_hunt_action, container,
                false);
        parentActivity = (MainActivity) getActivity();
        // Sets a default title, which the next lines replace when the settings hold a nonempty
        // navbar title.
        parentActivity.changeTitle("Scavenger Hunt");

        ScavengerHuntSettings settings = realm.where(ScavengerHuntSettings.class).findFirst();
        if (settings != null && !settings.getNavbarTitle().isEmpty()) {
            String title = settings.getNavbarTitle();
            parentActivity.changeTitle(title);
        }

        actionButton = parentView.findViewById(R.id.actionButton);
        // Dispatches on challengeType. For tweet and facebook with the photo flag set, the picker
        // opens first and its callback does the posting. An unknown type does nothing.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (challengeType.equals("photo")) {
                    takePhoto();
                } else if (challengeType.equals("location")) {
                    checkIn();
                } else if (challengeType.equals("tweet")) {
                    if (tweetWithPhoto) {
                        choosePhoto();
                    } else {
                        postTweet();
                    }
                } else if (challengeType.equals("facebook")) {
                    if (facebookWithPhoto) {
                        choosePhoto();
                    } else {
                        postFacebook();
                    }
                } else if (challengeType.equals("instagram")) {
                    choosePhoto();
                } else if (challengeType.equals("ar")) {
                    startAR();
                } else if (challengeType.equals("code")) {
                    validateCode();
                } else if (challengeType.equals("link")) {
                    openLink();
                }

            }
        });
        titleTextView = parentView.findViewById(R.id.titleTextView);
        descriptionTextView = parentView
                .findViewById(R.id.descriptionTextView);
        imageView = parentView.findViewById(R.id.imageView);
        actionWebView = parentView.findViewById(R.id.actionWebView);
        actionWebView.getSettings().setJavaScriptEnabled(true);
        actionWebView.clearFormData();
        actionWebView.clearHistory();
        actionWebView.clearCache(true);
        // Intercepts every link tap in the description so the WebView itself never navigates. tel
        // links go to the dialer, mailto links to a mail app, and any other URL to the app's deep
        // link handler.
        actionWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // indexOf matches "tel:" anywhere in the URL, while mailto must be the prefix.
                if (url.indexOf("tel:") > -1) {
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url)));
                } else if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url)));
                } else {
                	Utility.deepLink(url, "", (MainActivity)getActivity(), null);
                }
                // Returning true tells the WebView the URL has been handled, so it does not load
                // it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, final String url) {

            }
        });

        // Set Fonts
        Typeface body = FontManager.getInstance().getBodyFontThin();
        Typeface header = FontManager.getInstance().getHeaderFont();
        titleTextView.setTypeface(body);
        descriptionTextView.setTypeface(body);
        actionButton.setTypeface(header);

        // Loading
        progress_spinner = Utility.LoadingSpinner(getActivity());
        // The user cannot dismiss the spinner. Each save path dismisses it itself, including on
        // errors and when the fragment has been detached.
        progress_spinner.setCancelable(false);

        // Image
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();

        // objectId stays "" when there are no arguments, and becomes null when the arguments lack
        // the key.
        Bundle args = getArguments();
        if (args != null) {
            objectId = args.getString("objectId", null);
        }

        // loadData must run before alreadyCompleted, which returns false while challenge is still
        // null.
        loadData();

        if (alreadyCompleted()) {
            // Don't allow them to complete an already completed challenge, and pop this fragment off
            // the stack!
            getFragmentManager().popBackStack();
        }

        // Register the activity for the Media Picker contract
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // uri is null when the user backs out of the picker, and then nothing changes.
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: " + String.valueOf(uri));
                try (InputStream imageStream = getActivity().getContentResolver().openInputStream(uri)) {
                    // Keep the image URI to post to twitter, facebook or instagram
                    mImageUri = uri;

                    // Get the file to save to Parse
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Recompresses the image at JPEG quality 60 to shrink the upload. The share
                    // intents send the picked URI, not these bytes.
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] imageBytes = stream.toByteArray();
                    // Leaves imageFile set, so continueWithParse attaches the photo to the
                    // completion record.
                    imageFile = new ParseFile("challenge.jpg", imageBytes);

                    // Post the image directly to twitter, facebook or instagram after you select it!
                    if (tweetWithPhoto) {
                        postTweet();
                    } else if (facebookWithPhoto) {
                        postFacebook();
                    } else if (challengeType.equals("instagram")) {
                        postInstagram();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header points label from preferences every time the screen resumes,
        // including when a share app returns.
        updatePoints();

	    // Show points
        ((MainActivity) getActivity()).scavengerHuntPointsTV.setVisibility(View.VISIBLE);

        // Firebase Analytics
        Analytics.getInstance(getActivity()).trackFirebaseScreenViewEvent(
                Analytics.ScreenType.SCAVENGER_HUNT, analyticsScreenClass, null, null, null, getActivity());
    }

    /**
     * Looks for any completion record in Realm with this challenge's objectId. Returns false when
     * no challenge is loaded.
     */
    private boolean alreadyCompleted() {
        if (challenge == null) {
            return false;
        } else {

            // Check the completed table for an item with this objectId, let's see.
            RealmResults<ScavengerHuntCompleted> challengeCompleted = realm.where(ScavengerHuntCompleted.class).equalTo("objectId", challenge.getObjectId()).findAll();
            return challengeCompleted.size() > 0;
        }
    }

    private void loadData() {
        // The lines below assume that a challenge with this objectId exists in Realm, since
        // findFirst returns null otherwise.
        challenge = realm.where(ScavengerHuntChallenge.class).equalTo("objectId", objectId).findFirst();

        challengeType = challenge.getType();
        tweetWithPhoto = challenge.isTweetWithPhoto();
        facebookWithPhoto = challenge.isFacebookWithPhoto();

        ScavengerHuntSettings settings = realm.where(ScavengerHuntSettings.class).findFirst();

        if (settings != null) {

            if (settings.getHideImHereButton() == 1) {
                imHereVisible = false;
            }

            // Converts feet to meters, e.g. 50 ft becomes 15.24 m. The same factor converts the
            // two AR radii below.
            distance = Double.valueOf(settings.getCheckInDistanceInFeet());
            distance = distance * .3048;
            System.out.println("DISTANCE: " + distance);

            arTokenDistance = Double.valueOf(settings.getArTokenDistanceInFeet());
            arTokenDistance = arTokenDistance * .3048;
            System.out.println("AR TOKEN DISTANCE: " + arTokenDistance);

            arTokenCapturableDistance = Double.valueOf(settings.getArTokenCapturableDistanceInFeet());
            arTokenCapturableDistance = arTokenCapturableDistance * .3048;
            System.out.println("AR CAPTURE TOKEN DISTANCE: " + arTokenCapturableDistance);
        }

        // Stays "" for an unknown type, which leaves a label with only the points suffix.
        String buttonTitle = "";
        if (challengeType.equals("photo")) {
            buttonTitle = "SUBMIT PHOTO NOW";
        } else if (challengeType.equals("location")) {
            buttonTitle = "CHECK-IN NOW";
        } else if (challengeType.equals("tweet")) {
            actionButton.setBackground(getResources().getDrawable(R.drawable.rounded_twitter_button));
            buttonTitle = "POST TO X";
        } else if (challengeType.equals("facebook")) {
            actionButton.setBackground(getResources().getDrawable(R.drawable.rounded_facebook_button));
            buttonTitle = "POST TO FACEBOOK";
        } else if (challengeType.equals("instagram")) {
            actionButton.setBackground(getResources().getDrawable(R.drawable.rounded_instagram_button));
            buttonTitle = "POST TO INSTAGRAM";
        } else if (challengeType.equals("ar")) {
            buttonTitle = "FIND TOKEN NOW";
        } else if (challengeType.equals("code")) {
            buttonTitle = "SUBMIT CODE";
        } else if (challengeType.equals("link")) {
        	buttonTitle = "VIEW LINK";
        }

        // Custom button text from the challenge overrides the default for its type and is
        // uppercased.
        if (challenge.getButtonText() != null && !challenge.getButtonText().isEmpty()) {
            buttonTitle = challenge.getButtonText().toUpperCase();
        }
		
        // Add points
        points = challenge.getPoints();
		
		// For example, "CHECK-IN NOW" and 25 points give "CHECK-IN NOW  -  25 PTS".
		buttonTitle = buttonTitle + "  -  " + String.valueOf(points) + " PTS";
		
		actionButton.setText(buttonTitle);

        // Builds the page shown in the WebView: the title, an optional image, the description, a
        // code input for "code" challenges, and a red note when the user's location will be saved.
        // The challenge text is inserted as raw HTML, so any markup in it renders.
        String html = "<html><head>";
        html += "<style type='text/css'>a { color: white; }body { padding: 0; margin: 0; background-color: #1B1B1B; font-size: 17px; color: white; }";
        html += "h1 { margin: 15px; margin-top: 25px; margin-bottom: 25px; font-size: 35px; font-weight: normal; }";
        html += "#code { padding-left: 15px; padding-right: 15px; margin-top: 40px; width: 100%; height: 44px; background-color: transparent; font-size: 17pt; color: #ffffff; border: none; border-radius: 0; border-top: solid #979797 1px; border-bottom: solid #979797 1px; }";
        html += "</style>";
        html += "</head>";
        html += "<body>";
        html += "<h1>" + challenge.getChallengeTitle() + "</h1>";
        if (challenge.getPhoto() != null && !challenge.getPhoto().equals("")) {
            html += "<p><img src='" + challenge.getPhoto() + "' style='width: 100%; display: block;' /></p>";
        }
        html += "<p style='margin: 15px;'>" + challenge.getChallengeDescription() + "</p>";
        if (challengeType.equals("code")) {
            // validateCode reads this input through JavaScript by its id "code", so the id and the
            // script must stay in step.
            html += "<p><input type='text' id='code' placeholder='Enter Code Here' /></p>";
        }

        if (challenge.isSaveLocation()) {
            html += "<p style='color: red; text-align: right; margin: 15px;'>* Location Required</p>";
        }
        html += "</body></html>";

        actionWebView.getSettings().setJavaScriptEnabled(true);
        // Uses an empty base URL. Link taps are all caught by the WebViewClient set in
        // onCreateView.
        actionWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * The result arrives in the pickMedia callback registered in onCreateView.
     */
    private void choosePhoto() {
        // Launch the photo picker and let the user choose only images.
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void takePhoto() {
        // Without camera permission this only asks for it. onRequestPermissionsResult calls
        // takePhoto again once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            if (getActivity().getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_ANY)) {
                Intent capturePictureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no installed app can handle the capture
                // intent.
                if (capturePictureIntent.resolveActivity(getActivity()
                        .getPackageManager()) != null) {
                    File image = null;

                    // Only the file's URI is handed to the camera; the temporary file itself is removed first.
                    try {
                        if (isAdded()) {
                            image = Utility.createTemporaryFile(getActivity(), "challenge", ".jpg");
                            image.delete();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Please check SD card! Image shot is impossible!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // FileProvider turns the temporary path into a content URI that the camera app
                    // may write. The authority must match a provider declared for the app.
                    // mImageUri is kept so grabImage can read the result.
                    mImageUri = FileProvider.getUriForFile(getActivity(), "com.quarotor.beartrapfestival.my.package.name.provider", image);
                    capturePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    capturePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 1888 ties the camera result to grabImage in onActivityResult.
                    startActivityForResult(capturePictureIntent, 1888);
                } else {
                    Toast.makeText(getActivity(),
                            "Unable to access the camera", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(getActivity(), "No camera available", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each branch repeats the action that asked for the permission. Only the first grant
        // result is checked, so for location a grant of the fine permission alone counts.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(getActivity(), "You need to allow camera access", Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("REQUEST EXTERNAL STORAGE RESULT");
                    takePhoto();
                } else {
                    Toast.makeText(getActivity(), "You need to allow external storage access", Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A check-in asks for the location itself; another challenge asks to save the user's location
                    if (challenge.isSaveLocation() && !challengeType.equals("location")) {
                        saveCompletedChallenge();
                    } else {
                        checkIn();
                    }
                } else {
                    Toast.makeText(getActivity(), "You need to allow location services", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Reads the camera output bytes, wraps them for upload, then adds points and saves. A null
     * stream leaves everything unchanged. Any exception only shows a toast, so no points are added
     * and nothing is saved.
     */
    public void grabImage() {
        getActivity().getContentResolver().notifyChange(mImageUri, null);
        try (InputStream in = getActivity().getContentResolver().openInputStream(mImageUri)) {
            if (in != null) {
                byte[] imageFileBytes = Utility.getBytes(in);
                imageFile = new ParseFile("challenge.jpg", imageFileBytes);
                addPoints();
                saveCompletedChallenge();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Unable to read the photo, please try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result counts only on RESULT_OK. Codes 5199, 5200 and 5201 come from the
        // tweet, facebook and instagram share intents, and they award points whatever result code
        // the share app returns.
        if (requestCode == 1888) {
            if (resultCode == Activity.RESULT_OK) {
                grabImage();
            }
        } else if (requestCode == 5199) {
            addPoints();
            saveCompletedChallenge();
        } else if (requestCode == 5200) {
            addPoints();
            saveCompletedChallenge();
        } else if (requestCode == 5201) {
            addPoints();
            saveCompletedChallenge();
        }
    }

    /**
     * Starts a check-in. If neither fine nor coarse location is granted, it asks for them.
     * Otherwise it shows the checking alert, turns on location updates and starts a one-second
     * timer. The challenge needs a nonzero latitude and longitude; if either is 0, nothing starts.
     */
    private void checkIn() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_FINE_LOCATION);
        }

        // Checked again because the request above is asynchronous. While it is pending, this call
        // does nothing, and the permission result calls checkIn again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        } else {
            if (challenge.isUsesBeacons()) {

            } else {
                if (challenge.getLocationLat() != 0 && challenge.getLocationLon() != 0) {
                    showCheckingInAlert();

                    turnOnLocationManager();
                    locationUpdating = true;

                    // Setup timer
                    checkInTimeElapsed = 0;
                    checkInTimer = new Timer();
                    checkInTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the count and the
                            // dialogs are moved to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkInCountDown();
                                }
                            });
                        }
                    };
                    // The first tick runs at once and the rest follow every second. The 15th tick,
                    // and so the expiry, therefore comes about 14 seconds after the start, unless
                    // a fix within range calls imHere first.
                    checkInTimer.schedule(checkInTimerTask, 0, 1000);
                }
            }
        }
    }

    private void checkInCountDown() {
        checkInTimeElapsed += 1;

        // Exact equality is enough because each tick adds 1 and the timer is cancelled on this
        // tick.
        if (checkInTimeElapsed == checkInTimeTotal) {
            if (checkInTimer != null) {
                checkInTimer.cancel();
            }

            if (isLocationManagerOn) {
                turnOffLocationManager();
            }
            showCheckingInExpiredAlert();
        }
    }

    /**
     * Clears locationUpdating and stops updates first, so proceedSave is not held back and no
     * later fix calls imHere again. It then stops the timer and the alert, and only then awards
     * the points and saves.
     */
    private void imHere() {
        // Shut off location services and stop settings timer!
        locationUpdating = false;
        if (isLocationManagerOn) {
            turnOffLocationManager();
        }

        // Cancel check in timer
        if (checkInTimer != null) {
            checkInTimer.cancel();
        }

        // Close checking in alert
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        addPoints();
        saveCompletedChallenge();
    }

    /**
     * Builds a compose intent with the challenge's message, plus the picked photo when there is
     * one. It starts the intent with code 5199 in the first activity whose package starts with
     * "com.twitter.android". tweetText is also uploaded later as the record's tweet field.
     */
    private void postTweet() {
        tweetText = challenge.getTweetMessage();
        Intent tweetIntent;
        if (mImageUri != null) {
            tweetIntent = new TweetComposer.Builder(getActivity())
                    .text(tweetText)
                    .image(mImageUri)
                    .createIntent();
        } else {
            tweetIntent = new TweetComposer.Builder(getActivity())
                    .text(tweetText)
                    .createIntent();
        }

        List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo info : matches) {
			if (info.activityInfo.packageName
					.startsWith("com.twitter.android")) {
				tweetIntent.setClassName(info.activityInfo.packageName,
						info.activityInfo.name);
				startActivityForResult(tweetIntent,
						5199);
				return;
			}
		}

		// With no matching app, the first press shows a toast and relabels the button, e.g. "I
		// POSTED TO X!  -  25 PTS". The next press reaches the else branch and awards the points
		// without posting.
		if (!checkedForTwitterApp) {
			checkedForTwitterApp = true;
			Toast.makeText(getActivity(), "Twitter app isn't found",
					Toast.LENGTH_LONG).show();

            String actionButtonText = "I POSTED TO X!" + "  -  " + String.valueOf(points) + " PTS";
            actionButton.setText(actionButtonText);
		} else {
			addPoints();
			saveCompletedChallenge();
		}
	}

	/**
	 * Builds a send intent. It carries a JPEG stream when the photo flag is set and a URI exists;
	 * otherwise it has only the text/plain type. The first activity whose package name,
	 * lowercased, starts with "com.facebook" receives it with code 5200.
	 */
	private void postFacebook() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        if (facebookWithPhoto && mImageUri != null) {
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
        } else {
            sharingIntent.setType("text/plain");
        }
		
		final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(sharingIntent, 0);
		for (ResolveInfo info : matches) {
			if (info.activityInfo.packageName
					.toLowerCase().startsWith("com.facebook")) {
				sharingIntent.setPackage(info.activityInfo.packageName);
				startActivityForResult(sharingIntent,
						5200);
				return;
			}
		}
		
		// Uses the same two-press fallback as postTweet when no matching app is installed.
		if (!checkedForFacebookApp) {
			checkedForFacebookApp = true;
			Toast.makeText(getActivity(), "Facebook app isn't found",
					Toast.LENGTH_LONG).show();

            String actionButtonText = "I POSTED!" + "  -  " + String.valueOf(points) + " PTS";
            actionButton.setText(actionButtonText);
		} else {
			addPoints();
			saveCompletedChallenge();
		}
	}

    /**
     * Called only from the picker callback, so mImageUri is normally set, and the type is set only
     * in that case. It matches the package prefix "com.instagram" and uses code 5201.
     */
    private void postInstagram() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        if (mImageUri != null) {
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
        }

        final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(sharingIntent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName
                    .toLowerCase().startsWith("com.instagram")) {
                sharingIntent.setPackage(info.activityInfo.packageName);
                startActivityForResult(sharingIntent,
                        5201);
                return;
            }
        }

        // Uses the same two-press fallback as postTweet when no matching app is installed.
        if (!checkedForInstagramApp) {
            checkedForInstagramApp = true;
            Toast.makeText(getActivity(), "Instagram app isn't found",
                    Toast.LENGTH_LONG).show();

            String actionButtonText = "I POSTED!" + "  -  " + String.valueOf(points) + " PTS";
            actionButton.setText(actionButtonText);
        } else {
            addPoints();
            saveCompletedChallenge();
        }
    }

    /**
     * Hands the challenge to the AR screen with its token coordinates, image URL and both radii in
     * meters. The isValid check skips navigation when the Realm object was deleted or realm is
     * closed.
     */
    private void startAR() {
        if (challenge.isValid()) {
            ScavengerHuntARFragment fragment = new ScavengerHuntARFragment();

            Bundle args = new Bundle();
            args.putString("objectId", challenge.getObjectId());
            args.putDouble("tokenLatitude", challenge.getLocationLat());
            args.putDouble("tokenLongitude", challenge.getLocationLon());
            args.putString("tokenImageURL", challenge.getTokenImageURL());
            args.putDouble("distance", arTokenDistance);
            args.putDouble("captureDistance", arTokenCapturableDistance);
            args.putBoolean("excludeFromMap", challenge.isExcludeFromMap());
            fragment.setArguments(args);

            parentActivity.changeFragment(fragment);
        }
    }

    /**
     * Reads the input through JavaScript. The callback receives the value JSON-encoded in quotes,
     * so stripping every quote character and lowercasing turns a typed Ab12 into ab12, which must
     * equal the stored code lowercased. A wrong code shows an alert and leaves the screen open for
     * another try.
     */
    private void validateCode() {
        actionWebView.evaluateJavascript("(function() { return (document.getElementById('code').value); })();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String functionResult) {
                if (functionResult != null) {
                    if (challenge.isValid()) {
                        if (functionResult.replace("\"", "").toLowerCase().equals(challenge.getCode().toLowerCase())) {
                            addPoints();
                            saveCompletedChallenge();
                        } else {
                            AlertDialog invalidCodeAlert = new AlertDialog.Builder(getActivity()).create();
                            invalidCodeAlert.setTitle("Invalid Code");
                            invalidCodeAlert.setMessage("Please try again");
                            invalidCodeAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            invalidCodeAlert.show();
                        }
                    }
                }
            }
        });
    }

    private void openLink() {
        // Add the points and mark the challenge as completed.
        // We can't control what happens once the link is opened.
        addPoints();
        saveCompletedChallenge();
    }

    /**
     * Start of the save chain. It returns quietly when the fragment is detached or the challenge
     * is gone. When the challenge saves the user's location and none is known yet, it gets the
     * permission or starts updates, waits 3 seconds and takes the last known location. Otherwise
     * it goes straight to proceedSave.
     */
    private void saveCompletedChallenge() {
        if (!isAdded()) return;

        // If the challenge is invalid, don't do anything.
        if (challenge == null || !RealmObject.isValid(challenge)) return;

        // Copy out everything that we need from the challenge before the asynchronous steps below.
        final String challengeObjectId = challenge.getObjectId();
        final boolean isSaveLocation = challenge.isSaveLocation();
        final String challengeType = challenge.getType();
        final String challengeLink = challenge.getLink();
        final String challengeTitle = challenge.getChallengeTitle();
        final String challengeLandingId = challenge.getLandingId();

        progress_spinner.show();

        // The user's location is required but not known yet, so fetch it first.
        if (isSaveLocation && !userLocationSaved
                && userLocationLat == 0 && userLocationLon == 0) {
            boolean hasFine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean hasCoarse = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Without permission, the spinner closes and the save stops. After a grant,
            // onRequestPermissionsResult calls saveCompletedChallenge again for challenges that
            // are not check-ins.
            if (!hasFine && !hasCoarse) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_FINE_LOCATION);
                if (progress_spinner.isShowing()) {
                    progress_spinner.dismiss();
                }
                return;
            }

            // Setting locationUpdating makes any proceedSave during the wait return early. Running
            // updates let fixes arrive meanwhile, and onLocationChanged already stores the user's
            // coordinates when the challenge saves location.
            locationUpdating = true;
            turnOnLocationManager();
            
            // Wait 3 seconds before reading the last known location.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!isAdded()) return;
                
                // The last location may be null. The coordinates then keep their current values
                // and the save continues anyway.
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(BrandedApplication.getContext());
                        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                            if (location != null) {
                                userLocationLat = location.getLatitude();
                                userLocationLon = location.getLongitude();
                            }
                            // Both outcomes mark the location as read and stop updates before
                            // calling proceedSave, which would otherwise return early on
                            // locationUpdating.
                            userLocationSaved = true;
                            locationUpdating = false;
                            turnOffLocationManager();

                            // Continue to the next stage with the user location
                            proceedSave(challengeObjectId, isSaveLocation, challengeType, challengeLink, challengeTitle, challengeLandingId);
                        }).addOnFailureListener(e -> {
                            userLocationSaved = true;
                            locationUpdating = false;
                            turnOffLocationManager();

                            // Continue to the next stage without user location
                            proceedSave(challengeObjectId, isSaveLocation, challengeType, challengeLink, challengeTitle, challengeLandingId);
                        });
                },3000);
            return; // Return out to proceed with save later after we get the location asynchronously
        }

        // Proceed with save if we didn't need the location
        proceedSave(challengeObjectId, isSaveLocation, challengeType, challengeLink, challengeTitle, challengeLandingId);
    }

    /**
     * Holds off while locationUpdating is true. Otherwise it writes a completion record and sets
     * the challenge's completed flag in one background Realm transaction, then moves on to
     * continueWithParse when the transaction succeeds. If it fails, it re-enables the button and
     * leaves the screen.
     */
    private void proceedSave(@NonNull final String challengeObjectId,
                             final boolean isSaveLocation,
                             @Nullable final String challengeType,
                             @Nullable final String challengeLink,
                             @Nullable final String challengeTitle,
                             @Nullable final String challengeLandingId) {

        if (!isAdded()) {
            if (progress_spinner.isShowing()) {
                progress_spinner.dismiss();
            }

            return;
        }

        // If we are currently updating the location, we will wait for it to finish.
        // It will call proceedSave again when it finishes.
        if (locationUpdating) return;

        // Lets mark this as complete.
        realm.executeTransactionAsync((realm) -> {
            // Inside the transaction the lambda's realm is the background instance, so the
            // challenge is queried again by id here. The field belongs to the UI thread's instance
            // and cannot be used on this thread.
            ScavengerHuntCompleted completed = realm.createObject(ScavengerHuntCompleted.class);
            completed.setObjectId(challengeObjectId);

            // Mark the challenge itself as completed
            ScavengerHuntChallenge challenge = realm.where(ScavengerHuntChallenge.class).equalTo("objectId", challengeObjectId).findFirst();
            if (RealmObject.isValid(challenge)) {
                challenge.setCompleted(true);
            }

        }, () -> {
            if (!isAdded()) {
                if (progress_spinner.isShowing()) {
                    progress_spinner.dismiss();
                }

                return;
            }

                // Send off to continue the Parse save
                continueWithParse(challengeObjectId, isSaveLocation, challengeType, challengeLink, challengeTitle, challengeLandingId);

        }, (error) -> {
            if (progress_spinner.isShowing()) {
                progress_spinner.dismiss();
            }
            actionButton.setEnabled(true);
            goBack();
        });
    }

    /**
     * Uploads the completion. It fetches the user by the id saved in preferences, builds a
     * ScavengerHuntUserChallenges record, links the challenge object and saves the record, then
     * writes the new total and version onto the user and saves that too. Each callback first
     * checks isAdded, and each error re-enables the button and leaves the screen.
     */
    private void continueWithParse(@NonNull final String challengeObjectId,
                                   final boolean isSaveLocation,
                                   @Nullable final String challengeType,
                                   @Nullable final String challengeLink,
                                   @Nullable final String challengeTitle,
                                   @Nullable final String challengeLandingId) {

        // Without a stored scavenger hunt user there is nothing to send to Parse.
        if (!prefs.contains("scavengerHuntUser")) {
            safeFinishUI();
            return;
        }

        // Get the user object from the ScavengerHuntUser table based on objectId field retrieved from shared prefs
        String userObjectId = prefs.getString("scavengerHuntUser", null);

        // Disabled for the length of the upload. Every exit below turns it back on before leaving.
        actionButton.setEnabled(false); // Disable the button while saving
        ParseQuery.getQuery("ScavengerHuntUser").getInBackground(userObjectId, (user, e) -> {
            if (!isAdded()) {
                if (progress_spinner.isShowing()) {
                    progress_spinner.dismiss();
                }

                return;
            }

            if (e != null) {
                if (progress_spinner.isShowing()) {
                    progress_spinner.dismiss();
                }
                actionButton.setEnabled(true);
                goBack();
            } else {

                // Start saving the record to the ScavengerHuntUserChallenges table with the packaged up data
                ParseObject parseObject = new ParseObject("ScavengerHuntUserChallenges");
                // Each optional field is put only when set. A code challenge without a location
                // therefore uploads only the user, the challenge and, if stored, the version.
                if (imageFile != null) {
                    parseObject.put("photo", imageFile);
                }
                if (tweetText != null) {
                    parseObject.put("tweet", tweetText);
                }
                if (beaconMajor != 0) {
                    parseObject.put("beaconMajor", beaconMajor);
                }
                if (locationLat != 0) {
                    parseObject.put("locationLat", locationLat);
                }
                if (locationLon != 0) {
                    parseObject.put("locationLon", locationLon);
                }
                // With save-location on, the user's own coordinates replace the challenge
                // coordinates under the same keys when they are nonzero.
                if (isSaveLocation) {
                    if (userLocationLat != 0) {
                        parseObject.put("locationLat", userLocationLat);
                    }
                    if (userLocationLon != 0) {
                        parseObject.put("locationLon", userLocationLon);
                    }
                }
                if (prefs.contains("scavengerHuntVersion")) {
                    parseObject.put("version", prefs.getString(
                            "scavengerHuntVersion", null));
                }

                // Add User
                if (user != null) {
                    parseObject.put("user", user);
                }

                // Get Challenge by objectId
                ParseQuery.getQuery("ScavengerHuntChallenges").getInBackground(challengeObjectId, (challengeObject, e1) -> {
                    if (!isAdded()) {
                        if (progress_spinner.isShowing()) {
                            progress_spinner.dismiss();
                        }

                        return;
                    }

                    if (e1 != null) {
                        if (progress_spinner.isShowing()) {
                            progress_spinner.dismiss();
                        }
                        actionButton.setEnabled(true);
                        goBack();
                    } else {
                        // Links the record to the server's challenge object, fetched by the copied
                        // id rather than through the Realm object.
                        parseObject.put("challenge", challengeObject);

                        // Save!
                        parseObject.saveInBackground((ParseException e2) -> {
                            if (!isAdded()) {
                                if (progress_spinner.isShowing()) {
                                    progress_spinner.dismiss();
                                }

                                return;
                            }

                            if (e2 != null) {
                                if (progress_spinner.isShowing()) {
                                    progress_spinner.dismiss();
                                }
                                actionButton.setEnabled(true);
                                goBack();
                            } else {

                                // Update Points
                                user.put("points", totalPoints);

                                // Add Version
                                if (prefs.contains("scavengerHuntVersion")) {
                                    user.put("version", prefs.getString(
                                            "scavengerHuntVersion", null));
                                }

                                // Links the logged-in Parse account to the user when there is one.
                                ParseUser currentUser = ParseUser.getCurrentUser();
                                if (currentUser != null) {
                                    user.put("user", currentUser);
                                }

                                // The result is not branched on e3. Success or failure both close
                                // the spinner, re-enable the button and continue to leave the
                                // screen.
                                user.saveInBackground((ParseException e3) -> {
                                    if (!isAdded()) {
                                        if (progress_spinner.isShowing()) {
                                            progress_spinner.dismiss();
                                        }

                                        return;
                                    }

                                    if (progress_spinner.isShowing()) {
                                        progress_spinner.dismiss();
                                    }
                                    actionButton.setEnabled(true);

                                    // Use a main looper handler to ensure the UI actions happen on the main thread
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (getFragmentManager() != null) {
                                            getFragmentManager().popBackStack();
                                        }

                                        // Handle the challenge based on its type
                                        if ("link".equals(challengeType)) {
                                            if (challengeLink != null && !challengeLink.isEmpty()) {
                                                Utility.deepLink(challengeLink, challengeTitle, (MainActivity) getActivity(), realm);
                                            }
                                        } else {
                                            if (challengeLandingId != null && !challengeLandingId.isEmpty()) {
                                                Utility.deepLink("app://landing/" + challengeLandingId, "", parentActivity, realm);
                                            }
                                        }
                                    });
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs the error path's cleanup when no scavenger hunt user is stored. The Realm completion
     * has already been written by then.
     */
    private void safeFinishUI() {
        if (progress_spinner.isShowing()) {
            progress_spinner.dismiss();
        }
        actionButton.setEnabled(true);
        goBack();
    }

    /**
     * Posts the pop so it runs after the current callback, on the calling thread's looper. It
     * skips the pop once state is saved, because the fragment manager throws on that action after
     * onSaveInstanceState.
     */
    private void goBack() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

	/**
	 * Reads the stored total string, adds this challenge's points and commits synchronously, e.g.
	 * "40" plus 25 stores "65". A missing key counts as 0. Each call adds the points again, so one
	 * completion must call it only once.
	 */
	private void addPoints() {
		int currentPoints = 0;
		if (prefs.contains(pointsKey))
			currentPoints = Integer.valueOf(prefs.getString(pointsKey, null));
		
		totalPoints = currentPoints + points;
		
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(pointsKey, String.valueOf(totalPoints));
		prefsEditor.commit();
	}

	/**
	 * Shows the stored total as "<n> PTS", or "0 PTS" when nothing is stored yet.
	 */
	private void updatePoints() {
        // Update points in menu header
        if (prefs.contains(pointsKey)) {
            ((MainActivity) getActivity()).scavengerHuntPointsTV
                    .setText(prefs.getString(pointsKey,
                            null) + " PTS");
        } else {
            ((MainActivity) getActivity()).scavengerHuntPointsTV
                    .setText("0 PTS");
        }
	}

	/**
	 * Hides the header points label that onResume shows, and closes the spinner so it does not
	 * outlive the visible screen.
	 */
	@Override
	public void onPause() {
        // Hide points
        ((MainActivity) getActivity()).scavengerHuntPointsTV.setVisibility(View.GONE);

		super.onPause();
		
        if (progress_spinner.isShowing()) {
            progress_spinner.dismiss();
        }
	}

	/**
	 * Drops the references to views and the activity. Callbacks still running after this depend on
	 * their isAdded checks.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
        parentView = null;
		parentActivity = null;
	}
	
	/**
	 * Stops location updates and the check-in timer in case the screen goes away in the middle of
	 * a check-in, then closes realm to match onAttach.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
        if (isLocationManagerOn)
            turnOffLocationManager();

        if (checkInTimer != null) {
            checkInTimer.cancel();
        }

        realm.close();
	}
	
	private void initLocationManager() {
		createLocationRequest();
	}

	/**
	 * Registers updates only when none are registered, so calling it twice adds no second
	 * callback.
	 */
	public void turnOnLocationManager() {
		if (!isLocationManagerOn) {
			initLocationManager();
			isLocationManagerOn = true;
		}
	}

	/**
	 * Unregisters the current callback even when updates are already off, then clears the flag.
	 */
	public void turnOffLocationManager() {
		stopLocationUpdates();
        isLocationManagerOn = false;
	}
	
	/**
	 * Builds a request for a fix every 2 seconds, asks the settings client to check it, and
	 * registers a callback that forwards each result's last location to onLocationChanged. Each
	 * call creates a new callback, so isLocationManagerOn is what prevents them from stacking.
	 */
	protected void createLocationRequest() {

        mLocationRequest = new LocationRequest.Builder(100, INTERVAL)
                .setWaitForAccurateLocation(false)
                .setMinUpdateIntervalMillis(FASTEST_INTERVAL)
                .build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(BrandedApplication.getContext());
        settingsClient.checkLocationSettings(locationSettingsRequest);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        // Request location updates
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(BrandedApplication.getContext());
        fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
	}

	/**
	 * Removes only the callback held in mLocationCallback, which is the most recent one created.
	 */
	protected void stopLocationUpdates() {
        if (mLocationCallback != null) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(BrandedApplication.getContext());
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
	}

	@Override
	public void onLocationChanged(Location location) {
		mCurrentLocation = location;
		mLastUpdateTime = Calendar.getInstance();
		
		System.out.println("Getting location " + location);

		// Outside a check-in or a location fetch, a fix only updates mCurrentLocation and the
		// time.
		if (locationUpdating) {
			// This local array shadows the distance field, so this.distance below is the threshold
			// in meters.
			float distance[] = new float[1];
            
            if (challenge.isSaveLocation()) {
                userLocationLat = location.getLatitude();
                userLocationLon = location.getLongitude();
            }

            // Copies the target into locationLat and locationLon so continueWithParse uploads
            // where the check-in was aimed.
            if (challenge.getLocationLat() != 0 && challenge.getLocationLon() != 0) {
                locationLat = challenge.getLocationLat();
                locationLon = challenge.getLocationLon();
            }

            // Check the distance
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), challenge.getLocationLat(), challenge.getLocationLon(), distance);

            // distanceBetween writes meters into distance[0]. For example, 22.1 m against a 30.48
            // m threshold calls imHere, while 40 m waits for the next fix.
            if (distance[0] <= this.distance) {
                // Good to go!
                imHere();
            }
		}
	}
	
	/**
	 * Blocks back presses and outside taps. Its Cancel button stops updates and the timer without
	 * awarding anything; the other ways out are a fix within range and the timer's expiry.
	 */
	private void showCheckingInAlert() {
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Checking location...");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                locationUpdating = false;
                if (isLocationManagerOn) {
                    turnOffLocationManager();
                }
                if (checkInTimer != null) {
                    checkInTimer.cancel();
                }
            }
        });

        alertDialog.show();
    }

    private void showCheckingInExpiredAlert() {

        // Close alert
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Location");
        // The proximity message comes from the app's string resources, so it can be changed
        // without touching this code.
        alertDialog.setMessage(getResources().getString(R.string.scavenger_hunt_check_in_proximity_message));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkIn();
            }
        });

        if (imHereVisible) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "I'm here!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    imHere();
                }
            });
        }

        alertDialog.show();
    }
}
