/*
 * Runs the same launch path that Start uses, from the splash through to MainActivity, on a
 * temporary folder with two videos. It then checks that the home screen is on the Video tab and
 * lists both files.
 */
package com.melmemex.player;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmemex.player.db.VideoDatabase;

import java.io.File;
import java.util.List;

import testsupport.MediaFixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshDatabase() {
        // Clearing the static instance makes getInstance open a new database for this run instead
        // of reusing one left by an earlier test.
        VideoDatabase.instance = null;
    }

    @Test
    public void launcherReachesTheHomeTabWithTheVideos() throws Exception {
        File dir = tmp.newFolder("Movies");
        MediaFixture.makeVideos(dir, "first.mp4", "second.mp4");

        List<String> screen = Start.homeScreen(Start.launch(dir));

        assertEquals("tab: Video", screen.get(0));
        assertTrue(screen.toString(), screen.stream().anyMatch(line -> line.contains("first")));
        assertTrue(screen.toString(), screen.stream().anyMatch(line -> line.contains("second")));
    }
}
