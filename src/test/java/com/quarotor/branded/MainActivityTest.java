/*
 * Builds MainActivity against the stub hosts. The first test checks the home screen once the slide
 * pager holds its three slides from the homepage data. The second opens the debugger through its
 * deep link. The menuRows helper renders each menu adapter row to read its label, so the whole
 * menu order compares as one string. The debugger test sets the debugMode preference between two
 * log calls, showing that only entries logged while it is on appear in the log.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.DebugLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The main screen: its menu, the featured slides from the site's homepage data, and the deep links they open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTheMenuAndTheSlidesOfTheHomepage() {
        ViewPager slides = main.findViewById(R.id.slidesViewPager);
        // Slides load asynchronously, so the test waits for all three before reading them.
        AppRun.waitFor("slides", () -> slides.getAdapter().getCount() == 3);

        TextView title = main.findViewById(R.id.titleTextView);
        assertEquals("Beartrap Festival", title.getText().toString());
        assertEquals("[Listen Live, Live Chat, Scavenger Hunt, Go Ad-Free, Settings]", menuRows().toString());

        // The first fragment in the manager is taken as the first slide.
        Fragment slide = main.getSupportFragmentManager().getFragments().get(0);
        TextView slideTitle = slide.getView().findViewById(R.id.title_textview);
        assertEquals("MAIN STAGE LINEUP ANNOUNCED", slideTitle.getText().toString());

        // Tapping the slide opens its link with ACTION_VIEW.
        slide.getView().performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.beartrapfestival.example/lineup/", browser.getDataString());
    }

    @Test
    public void theDebuggerRouteShowsTheDebugLogWhileDebugModeIsOn() {
        DebugLog.log(main, "not kept: debug mode is off");
        main.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE).edit().putBoolean("debugMode", true).commit();
        DebugLog.log(main, "App Session Start");

        Utility.deepLink("app://debugger", "", main, null);
        AppRun.waitFor("debugger", () -> main.findViewById(R.id.debugEditText) != null);

        String log = ((EditText) main.findViewById(R.id.debugEditText)).getText().toString();
        assertTrue(log, log.trim().endsWith("App Session Start"));
        // Entries are separated by blank lines; a single part means the entry logged while debug
        // mode was off was not kept.
        assertEquals(1, log.trim().split("\n\n").length);
        assertEquals("Debugger", ((TextView) main.findViewById(R.id.titleTextView)).getText().toString());

        // Exit pops the debugger until the back stack is empty, and the home title comes back.
        main.findViewById(R.id.exitButton).performClick();
        AppRun.waitFor("home", () -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("Beartrap Festival", ((TextView) main.findViewById(R.id.titleTextView)).getText().toString());
    }

    private List<String> menuRows() {
        ListView menu = main.findViewById(R.id.menuListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each index.
            TextView row = menu.getAdapter().getView(i, null, menu).findViewById(R.id.menuTextView);
            rows.add(row.getText().toString());
        }
        return rows;
    }
}
