package com.melmemex.player;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmemex.player.ad.AdmobSplashActivity;
import com.melmemex.player.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import testsupport.MediaFixture;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, which stands in for the device, on a folder of videos and songs:
 * <pre>mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.melmemex.player.Start -Dexec.args=FOLDER</pre>
 * It does the host's part only: grants the media permissions, serves MediaStore over FOLDER, lets Android create the
 * Application and the launcher activity, lets the splash hand over to MainActivity, and prints the home screen.
 */
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.folder", new File(args[0]).getAbsolutePath());
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The launcher's run; a JUnit class only because Robolectric's runner is how its Android starts. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            MainActivity main = launch(new File(System.getProperty("start.folder")));
            for (String line : homeScreen(main)) {
                System.out.println(line);
            }
        }
    }

    /** Starts the manifest's launcher activity and returns the MainActivity the splash hands over to. */
    static MainActivity launch(File folder) {
        MediaFixture.install(folder);
        AdmobSplashActivity splash = Robolectric.buildActivity(AdmobSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(20_000, () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (next[0] == null) throw new AssertionError("the splash never handed over");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor(20_000, () -> videoList(main).getAdapter() != null && videoList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** What the home screen shows: the tab, the page, and the rows of the video list. */
    static List<String> homeScreen(MainActivity main) {
        List<String> lines = new ArrayList<>();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        lines.add("tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        ViewPager pager = homeFragment(main).requireView().findViewById(R.id.pager);
        lines.add("page: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        RecyclerView list = videoList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            lines.add("row: " + String.join(" | ", texts));
        }
        return lines;
    }

    static HomeFragment homeFragment(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (HomeFragment) host.getChildFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_home));
    }

    static RecyclerView videoList(MainActivity main) {
        return homeFragment(main).videoFragment.requireView().findViewById(R.id.rec);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs the main looper, as the device would, until the condition holds or the time is up. */
    static void waitFor(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
