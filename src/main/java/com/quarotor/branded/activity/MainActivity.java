/*
 * Runs the single main screen. It has a custom action bar whose title every screen sets through
 * changeTitle, a home view holding a fixed menu and a pager of featured slides, and a content
 * frame where changeFragment stacks screens. A back-stack listener shows the home view and the app
 * name only while the stack is empty. Slides load first from Realm and again after a download
 * finishes. Menu taps and push links both go through Utility.deepLink, using one Realm opened in
 * onCreate and closed in onDestroy.
 */
package com.quarotor.branded.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParsePushBroadcastReceiver;
import com.quarotor.branded.DLFragment;
import com.quarotor.branded.R;
import com.quarotor.branded.databinding.ActionbarCustomViewBinding;
import com.quarotor.branded.databinding.ListRowMenuBinding;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.MenuItem;
import com.quarotor.branded.model.Slide;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host of the app's screens: the custom action bar, the home menu with the featured slides, and the fragment
 * container that changeFragment fills.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public so screens can reach the action bar's buttons and points label. They are assigned in
     * onCreate and are null before then.
     */
    public ImageButton imageButton;
    public ImageButton secondaryImageButton;
    public TextView scavengerHuntPointsTV;

    private TextView titleTextView;
    private View homeView;
    private ViewPager slidesViewPager;
    /**
     * The backing list for SlidesAdapter. loadSlides replaces its contents in place, and the
     * adapter reads it by position.
     */
    private final List<Slide> slides = new ArrayList<>();
    private final List<MenuItem> menuItems = new ArrayList<>();

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Opened before the menu, slides and push link need it.
        realm = Realm.getDefaultInstance();

        ActionbarCustomViewBinding actionBarBinding = ActionbarCustomViewBinding.inflate(getLayoutInflater());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // The custom view fills the whole bar, and the built-in title is hidden so
            // titleTextView is the only title shown. The custom view is inflated even without an
            // action bar, so the fields below are set either way.
            actionBar.setCustomView(actionBarBinding.getRoot(),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleTextView = actionBarBinding.titleTextView;
        imageButton = actionBarBinding.navBarImageButton;
        secondaryImageButton = actionBarBinding.navBarImageButtonSecondary;
        scavengerHuntPointsTV = actionBarBinding.scavengerHuntPointsTextView;

        homeView = findViewById(R.id.homeView);
        // Runs on every back-stack change, so opening a screen, popping one or pressing back all
        // update the home view.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showHomeWhenNoScreen);

        loadMenu();

        slidesViewPager = findViewById(R.id.slidesViewPager);
        slidesViewPager.setAdapter(new SlidesAdapter(getSupportFragmentManager()));
        // Shows the slides already stored, before the download below finishes.
        loadSlides();

        // Refresh the slides from the site's homepage data
        Slide.downloadAndImportSlides(new CompletionHandler() {
            @Override
            public void onSuccess() {
                // The download can finish after the activity is destroyed and its Realm closed;
                // this check skips the reload then. On failure the stored slides stay as they are.
                if (!isDestroyed()) {
                    loadSlides();
                }
            }

            @Override
            public void onFailure() {
            }
        });

        // The listener fires only on changes, so the initial state is applied here. With an empty
        // stack it shows home and the app name.
        showHomeWhenNoScreen();

        // Opened from a push notification (NotificationActivity): open the push's link
        if (savedInstanceState == null) {
            // Runs only on first creation. After a rotation or a restore the saved state is
            // non-null, so the same push link is not opened again.
            openPushLink(getIntent().getStringExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA));
        }
    }

    private void openPushLink(String pushData) {
        if (pushData != null) {
            try {
                JSONObject push = new JSONObject(pushData);
                // optString gives an empty string when url or title is missing. Malformed push
                // data is logged and otherwise ignored.
                Utility.deepLink(push.optString("url"), push.optString("title"), this, realm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMenu() {
        addMenuItem("Listen Live", "app://listenlive");
        addMenuItem("Live Chat", "app://chat");
        addMenuItem("Scavenger Hunt", "app://scavengerhunt");
        addMenuItem("Go Ad-Free", "app://adfree");
        addMenuItem("Settings", "app://settings");

        ListView menuListView = findViewById(R.id.menuListView);
        menuListView.setAdapter(new ArrayAdapter<MenuItem>(this, 0, menuItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Every row uses the same layout, so a recycled row is always rebound. The
                // resource id 0 passed to the adapter is never used because getView builds each
                // row.
                ListRowMenuBinding row = convertView == null
                        ? ListRowMenuBinding.inflate(getLayoutInflater(), parent, false)
                        : ListRowMenuBinding.bind(convertView);
                row.menuTextView.setText(menuItems.get(position).getTitle());
                return row.getRoot();
            }
        });
        menuListView.setOnItemClickListener((parent, view, position, id) -> {
            MenuItem menuItem = menuItems.get(position);
            Utility.deepLink(menuItem.getHref(), menuItem.getTitle(), MainActivity.this, realm);
        });
    }

    private void addMenuItem(String title, String href) {
        MenuItem menuItem = new MenuItem();
        menuItem.setTitle(title);
        menuItem.setHref(href);
        menuItems.add(menuItem);
    }

    private void loadSlides() {
        slides.clear();
        // Refilled in place because the adapter reads this same list object.
        slides.addAll(realm.where(Slide.class).findAll());
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page. The pager is
        // hidden when there are no slides, for example while Realm holds none yet.
        slidesViewPager.getAdapter().notifyDataSetChanged();
        slidesViewPager.setVisibility(slides.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The menu and slides show while no screen is open over them.
     */
    private void showHomeWhenNoScreen() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            homeView.setVisibility(View.VISIBLE);
            // Resets the title that the last closed screen left in the action bar.
            changeTitle(getString(R.string.app_name));
        } else {
            homeView.setVisibility(View.GONE);
        }
    }

    public void changeFragment(Fragment fragment) {
        // replace swaps the screen in content_frame, and addToBackStack lets back undo it. The
        // commit is asynchronous, and the resulting stack change fires showHomeWhenNoScreen, which
        // hides the home view.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void changeTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private class SlidesAdapter extends FragmentStatePagerAdapter {

        SlidesAdapter(FragmentManager fragmentManager) {
            // Only the visible slide's fragment is resumed; neighbouring pages kept by the pager
            // stop at the started state.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new DLFragment whose arguments carry the slide's image URL, title,
            // link and YouTube id.
            Slide slide = slides.get(position);
            Bundle args = new Bundle();
            args.putString("imageUrl", slide.getImageUrl());
            args.putString("title", slide.getTitle());
            args.putString("url", slide.getUrl());
            args.putString("youtubeId", slide.getYoutubeId());

            DLFragment fragment = new DLFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so notifyDataSetChanged drops and recreates them all.
            // The default POSITION_UNCHANGED would keep old pages on screen after loadSlides
            // refills the list.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
