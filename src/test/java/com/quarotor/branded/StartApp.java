/*
 * Drives the app from its launch intent to MainActivity, printing what each screen shows and
 * saving PNGs of the consent banner and the main screen. start() copies saved shared_prefs and
 * files into the app's data folder before the launch. It copies them back out after the main
 * screen is reached, so SAVED carries the app's state from one run to the next. Between screens it
 * waits until the current activity has started another, then moves on with AppRun.next.
 * showConsent and showMain each wait for their content, read texts from views and call
 * savePicture, which idles the main looper before drawing.
 */
package com.quarotor.branded;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator;
import com.quarotor.branded.activity.ConsentActivity;
import com.quarotor.branded.activity.LaunchActivity;
import com.quarotor.branded.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The start command (see README): launches the app as Android would, with the stand-in server, follows it to its
 * first screen, prints what that screen shows and saves a picture of it. The app's data is kept in target/start-app
 * between runs, so a second run goes past consent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * A path relative to the working directory; it holds the mirrored "data" folder plus
     * consent.png and main.png.
     */
    private static final File SAVED = new File("target/start-app");

    @Test
    public void start() throws Exception {
        // Host mapping and the consent base URL are set before the launch intent is run, because
        // the screens start requests as soon as they are created.
        StubServer.mapHosts();
        ServiceGenerator.setBaseUrl(StubServer.base("consent.cmp-vendor.example"));
        // The country comes from the start.country system property and defaults to GB; with US the
        // banner prints as hidden (see showConsent).
        Locale.setDefault(new Locale("en", System.getProperty("start.country", "GB")));
        Context app = RuntimeEnvironment.getApplication();
        // On a first run SAVED/data has no folders, so copy does nothing and the app starts with
        // empty data, which leads to consent.
        copy(new File(SAVED, "data"), app.getDataDir());

        Activity screen = AppRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each pass prints the screen, reads what it shows, waits until it has started its next
        // activity, then takes that activity; the loop leaves only on MainActivity.
        while (!(screen instanceof MainActivity)) {
            System.out.println("SCREEN: " + screen.getClass().getSimpleName());
            if (screen instanceof ConsentActivity) {
                showConsent((ConsentActivity) screen);
            } else if (screen instanceof LaunchActivity) {
                ViewGroup bottomView = screen.findViewById(R.id.bottomView);
                // The last child of bottomView is taken as the loading label; if it is not a
                // TextView an empty string is printed.
                View loading = bottomView.getChildAt(bottomView.getChildCount() - 1);
                System.out.println("SPLASH: " + (loading instanceof TextView ? ((TextView) loading).getText() : ""));
            }
            // The lambda needs an effectively final copy, since screen is reassigned on every
            // pass.
            Activity current = screen;
            AppRun.waitFor("the app to move on from " + screen.getClass().getSimpleName(),
                    () -> shadowOf(current).peekNextStartedActivity() != null);
            screen = AppRun.next(current);
        }
        showMain((MainActivity) screen);
        // Data is saved back only after the main screen is reached, so a run that fails earlier
        // leaves the saved state as it was.
        copy(app.getDataDir(), new File(SAVED, "data"));
    }

    /** The consent banner: printed and pictured, then left to close by itself, as the app lets it. */
    private void showConsent(ConsentActivity consent) throws IOException {
        // The fragment and its view can appear after the activity exists, so both are polled for
        // before anything is read from them.
        AppRun.waitFor("the consent banner", () -> {
            Fragment banner = consent.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment");
            return banner != null && banner.getView() != null;
        });
        DialogFragment banner = (DialogFragment) consent.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment");
        // A visible banner prints its tv_content text; any other visibility prints the hidden
        // note.
        System.out.println("CONSENT BANNER" + (banner.getView().getVisibility() == View.VISIBLE
                ? ": " + ((TextView) banner.getView().findViewById(R.id.tv_content)).getText() : " (hidden: a user in the US)"));
        // The dialog is passed so that its window is drawn over the activity's window in the
        // picture.
        savePicture(consent, banner.getDialog(), new File(SAVED, "consent.png"));
        // Moves the looper clock 11 s without a click so the banner's own timer starts the next
        // screen (StartTest shows six seconds in the US case); the loop's wait then picks that
        // screen up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    private void showMain(MainActivity main) throws IOException {
        ViewPager slides = main.findViewById(R.id.slidesViewPager);
        // Holds only once the pager has at least one page and every fragment in the activity's
        // manager has a view whose dl_image has a drawable; the &= keeps one missing image from
        // being hidden.
        AppRun.waitFor("the slides and their pictures", () -> {
            boolean shown = slides.getAdapter().getCount() > 0;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                shown &= page.getView() != null && ((ImageView) page.getView().findViewById(R.id.dl_image)).getDrawable() != null;
            }
            return shown;
        });
        List<String> rows = new ArrayList<>();
        ListView menu = main.findViewById(R.id.menuListView);
        // Each row is built fresh through getView with no recycled view, and its menuTextView text
        // is read.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.menuTextView)).getText().toString());
        }
        File picture = new File(SAVED, "main.png");
        // Taken before paging through the slides, so the picture shows the slide the pager opened
        // on.
        savePicture(main, null, picture);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < slides.getAdapter().getCount(); i++) {
            // Jumping without animation and then idling lets the pager create page i, so
            // instantiateItem returns a fragment with a view.
            slides.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = ((Fragment) slides.getAdapter().instantiateItem(slides, i)).getView();
            titles.add(((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        }
        System.out.println("FIRST SCREEN: " + ((TextView) main.findViewById(R.id.titleTextView)).getText()
                + "\n  menu: " + String.join(" | ", rows)
                + "\n  slides: " + String.join(" | ", titles)
                + "\n  picture: " + picture.getAbsolutePath());
    }

    /** Draws the activity's window, and the dialog over it as the window manager places it, to a PNG. */
    private static void savePicture(Activity activity, Dialog dialog, File file) throws IOException {
        // Idling first runs pending layout so the decor view has a size; Bitmap.createBitmap
        // rejects a width or height of 0.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // dimAmount (0 to 1) becomes the alpha byte of black: 0.6 gives 153, that is
            // 0x99000000, matching the dim the window manager would draw.
            canvas.drawColor((int) (dialog.getWindow().getAttributes().dimAmount * 255) << 24);
            // Centres the dialog: a 720 px wide root and a 600 px wide dialog give a shift of 60
            // px.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Creates target/start-app on a first run so the stream can open.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Copies the app's preferences and files between its data folder and the saved one. */
    private static void copy(File from, File to) throws IOException {
        // Only shared_prefs and files are carried over; anything else in the data folder starts
        // empty on every run.
        for (String folder : new String[]{"shared_prefs", "files"}) {
            File source = new File(from, folder);
            if (source.isDirectory()) {
                // Files.walk lists the folder itself first and parents before children, so target
                // folders exist before files are copied into them.
                for (File file : Files.walk(source.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
                    File target = new File(to, from.toPath().relativize(file.toPath()).toString());
                    if (file.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // Existing files are overwritten; files present only in the destination
                        // are left there.
                        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
