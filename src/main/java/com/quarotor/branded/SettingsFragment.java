/*
 * Builds the settings menu as a list of MenuItem entries whose titles feed an ArrayAdapter, and
 * sends each tap, by the item's href string, to another fragment, a deep link, the consent dialog
 * or a logout. loadSettingsArray fills settingItems and the adapter's title list together, so a
 * row's position in the ListView is also its index in settingItems, and the click listener relies
 * on that. onResume rebuilds both lists so the profile row title and the logout row follow the
 * current Parse user. A Realm instance opened in onAttach is passed to some deep links and closed
 * in onDestroy.
 */
package com.quarotor.branded;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorrotro.mobile_sdk.ConsentManager;
import com.dorrotro.mobile_sdk.data.model.Category;
import com.dorrotro.mobile_sdk.ui.consent_categories.StoragePreferenceDialog;
import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.ConsentHelper;
import com.quarotor.branded.helper.EnterpriseAccountHelper;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.MenuItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SettingsFragment extends Fragment {

    private View parentView;
    private ArrayAdapter mAdapter;
    /**
     * Screen class label sent with the screen-view event in onResume.
     */
    private static final String analyticsScreenClass = "Settings Screen";
    private Dialog progress_spinner;
    private ListView listView;
    private boolean nationalApp = false;
    /**
     * Runs parallel to the adapter's titles, so index i here is the item shown at list position i.
     * It is cleared and refilled on every loadSettingsArray call, so it should not be edited
     * elsewhere without also updating the adapter.
     */
    private List<MenuItem> settingItems = new ArrayList<>();
    /**
     * Path suffixes appended to the base URL from Utility.buildBaseUrl, followed by
     * ?source=external, when the privacy or terms rows are tapped.
     */
    public static final String privacyEndpoint = "/privacy";

    public static final String termsEndpoint = "/terms";

    public static final String deactivateEndpoint = "/privacy/preferences";

    //Realm
    private Realm realm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opened here and closed in onDestroy, because each Realm.getDefaultInstance call must be
        // matched by exactly one close.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        parentView = inflater.inflate(R.layout.fragment_settings, container, false);
        nationalApp = getResources().getBoolean(R.bool.national_app);
        listView = parentView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                //alarm, sleeptimer, alertsettings, weathersettings, accountsettings, delete, consent, privacy, terms, updates, report, logout
                MenuItem menuItem = settingItems.get(position);

                // Dispatch compares href strings, and an href that matches none of these branches
                // does nothing. getHref must not return null here, or equals would throw.
                if(menuItem.getHref().equals("alarm")){
                    AlarmListFragment frag = new AlarmListFragment();
                    ((MainActivity)getActivity()).changeFragment(frag);
                }
                else if(menuItem.getHref().equals("sleeptimer")){
                    Utility.deepLink("app://sleeptimer", "", (MainActivity) getActivity(), realm);
                }
                else if(menuItem.getHref().equals("alertsettings")){
                    AlertsSettingsFragment frag = new AlertsSettingsFragment();
                    ((MainActivity)getActivity()).changeFragment(frag);
                }
                else if(menuItem.getHref().equals("weathersettings")){
                    WeatherSettingsFragment frag = new WeatherSettingsFragment();
                    ((MainActivity)getActivity()).changeFragment(frag);
                }
                else if(menuItem.getHref().equals("accountsettings")){
                    // Login state is checked when the row is tapped, not when it was built, so the
                    // destination follows the current Parse user even if the row title is out of
                    // date.
                    if (ParseUser.getCurrentUser() != null){
                        AccountProfileFragment frag = new AccountProfileFragment();
                        ((MainActivity)getActivity()).changeFragment(frag);
                    }
                    else {
                        AccountCreateFragment frag = new AccountCreateFragment();
                        ((MainActivity)getActivity()).changeFragment(frag);
                    }
                }
                else if(menuItem.getHref().equals("delete")){
                    // Reuses the email form as a profile deletion request. SendEmailFragment reads
                    // the fixed recipients, subject, texts and deleteAccount=true from its
                    // arguments.
                    SendEmailFragment frag = new SendEmailFragment();

                    Bundle args = new Bundle();
                    args.putString("to","privacy@company.example,privacy.support@company.example");
                    args.putString("subject","Acme Privacy Policy App User Removal");

                    args.putString("title", "Delete Your Profile");
                    args.putString("info", getString(R.string.delete_account_info));
                    args.putString("submitButtonText", "SUBMIT REQUEST");
                    args.putBoolean("deleteAccount", true);

                    frag.setArguments(args);

                    ((MainActivity)getActivity()).changeFragment(frag);
                }
                else if(menuItem.getHref().equals("consent")){
                    manageConsentSettings();
                }
                else if(menuItem.getHref().equals("privacy")){
                    // Builds a URL of the form base + /privacy?source=external and opens it under
                    // the given page title, with no Realm passed.
                    Utility.deepLink(Utility.buildBaseUrl(getActivity()) + SettingsFragment.privacyEndpoint + "?source=external", "Privacy Policy", (MainActivity) getActivity(), null);
                }
                else if(menuItem.getHref().equals("terms")){
                    Utility.deepLink(Utility.buildBaseUrl(getActivity()) + SettingsFragment.termsEndpoint + "?source=external", "Terms of Service", (MainActivity) getActivity(), null);
                }
                else if(menuItem.getHref().equals("updates")){
                    AppUpdatesFragment frag = new AppUpdatesFragment();
                    ((MainActivity)getActivity()).changeFragment(frag);
                }
                else if(menuItem.getHref().equals("report")){
                    Utility.deepLink("app://feedback", "", (MainActivity) getActivity(), realm);
                }
                else if(menuItem.getHref().equals("logout")){
                    logout();
                }
            }
        });


        // Created once per view and then shown and dismissed by logout.
        progress_spinner = Utility.LoadingSpinner(getActivity());

        // The adapter holds only the titles from loadSettingsArray, and the matching MenuItem
        // objects stay in settingItems.
        mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_row_settings, R.id.titleTextView, loadSettingsArray());
        listView.setAdapter(mAdapter);

        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).changeTitle("Settings");

        // Rebuilds the menu each time the screen comes back. After a login, for example, the
        // profile row switches to Update Profile and the logout row can appear.
        loadData();

        Analytics.getInstance(getActivity()).trackFirebaseScreenViewEvent(Analytics.ScreenType.SETTINGS, analyticsScreenClass, null, null, null, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Clears settingItems, refills it in display order and returns the titles for the adapter.
     * Eleven rows are always added, and a twelfth, Logout, is added only when the
     * enterprise_app_login string is non-empty and a Parse user is logged in. The profile row
     * reads Create Profile when there is no current user and Update Profile otherwise.
     */
    private ArrayList<String> loadSettingsArray() {
        ParseUser user = ParseUser.getCurrentUser();
        String accountCreateUpdate = "Create Profile";
        if (user != null){
            accountCreateUpdate = "Update Profile";
        }

        settingItems.clear();

        MenuItem menuItem = new MenuItem();
        menuItem.setTitle("Alarm Clock");
        menuItem.setHref("alarm");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Sleep Timer");
        menuItem.setHref("sleeptimer");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Alert Settings");
        menuItem.setHref("alertsettings");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Weather Settings");
        menuItem.setHref("weathersettings");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(accountCreateUpdate);
        menuItem.setHref("accountsettings");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Delete Your Profile");
        menuItem.setHref("delete");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Do Not Sell or Share");
        menuItem.setHref("consent");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Privacy Policy");
        menuItem.setHref("privacy");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Terms and Conditions");
        menuItem.setHref("terms");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("App Updates");
        menuItem.setHref("updates");
        settingItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle("Report an Issue");
        menuItem.setHref("report");
        settingItems.add(menuItem);

        //Add logout button if enterprise app
        if ((!getString(R.string.enterprise_app_login).isEmpty()) && user != null){
            menuItem = new MenuItem();
            menuItem.setTitle("Logout");
            menuItem.setHref("logout");
            settingItems.add(menuItem);
        }

        // Titles are copied in the same order so list positions line up with settingItems.
        ArrayList<String> titles = new ArrayList<String>();
        for(int i=0; i<settingItems.size(); i++){
            titles.add(settingItems.get(i).getTitle());
        }

        return titles;
    }

    private void loadData(){
        // Clearing before addAll replaces the rows instead of appending a second copy of the menu.
        mAdapter.clear();
        mAdapter.addAll(loadSettingsArray());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the consent library's category dialog in app colours. Once the choices are stored,
     * Google consent mode is updated and the Mobile Ads request configuration is rebuilt with
     * personalization enabled if marketing consent was given and disabled otherwise.
     */
    private void manageConsentSettings() {
        new StoragePreferenceDialog.Builder(
                getActivity(),
                BrandedApplication.getContext().getDorrotroConsentManager())
                .setBackgroundColor(getActivity().getColor(R.color.white))
                .setTextColor(getActivity().getColor(R.color.black))
                .setAccentColor(getActivity().getColor(R.color.link_color))
                .setPositiveColor(getActivity().getColor(R.color.link_color))
                .setPositiveTextColor(getActivity().getColor(R.color.white))
                .setOnConsentStoredListener(new ConsentManager.OnConsentStoredListener() {
                    @Override
                    public void onSuccess(Set<? extends Category> categories) {
                        super.onSuccess(categories);
                        ConsentHelper.setGoogleConsentMode();

                        //set ad personalization if marketing consent given
                        if(ConsentHelper.consentedMarketing()){
                            // Only the consenting branch sets this Firebase user property, and the
                            // other branch leaves it as it was.
                            FirebaseAnalytics.getInstance(getActivity()).setUserProperty("allow_personalized_ads","true");

                            // toBuilder starts from the current configuration, so other request
                            // settings are kept and only the personalization state changes.
                            RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
                            builder.setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.ENABLED);
                            MobileAds.setRequestConfiguration(builder.build());
                        }
                        else{
                            RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
                            builder.setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED);
                            MobileAds.setRequestConfiguration(builder.build());
                        }
                    }
                }).showAsDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Shows the spinner, then hands the logout to EnterpriseAccountHelper. Success and failure
     * both end on the login screen, so a failed logout still leaves this screen.
     */
    private void logout(){
        progress_spinner.show();

        EnterpriseAccountHelper.logout(getActivity(), new CompletionHandler() {
            @Override
            public void onSuccess() {
                // isAdded guards the callback because the fragment may have been detached before
                // it arrives, and getActivity would then return null.
                if(isAdded()){
                    progress_spinner.dismiss();
                    EnterpriseAccountHelper.showLoginScreen(getActivity(), 0, null, null, null, null);
                }
            }

            @Override
            public void onFailure() {
                if(isAdded()) {
                    progress_spinner.dismiss();
                    EnterpriseAccountHelper.showLoginScreen(getActivity(), 0, null, null, null, null);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapter and the listener drops their references to this fragment once its
        // view is gone, and the fields are nulled for the same reason.
        listView.setAdapter(null);
        listView.setOnItemClickListener(null);
        parentView = null;
        listView = null;
        mAdapter = null;

        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the getDefaultInstance call in onAttach.
        realm.close();
    }
}
